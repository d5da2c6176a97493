/*
 * Shows the signed-in user's red-packet history as two tabs, received (position 0) and sent
 * (position 1), each page backed by a HsitoryFragment built with its position. Summaries arrive as
 * EventBus messages keyed "redBagHistory01" and "redBagHistory02", are cached in result01 and
 * result02, and initData copies the cache matching the current tab into the header. The tab
 * listener and the event handler both update the same type field and caches and then call
 * initData, so the header follows whichever changed last.
 */
package cn.rongcloud.im.ui.red;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.model.RedBagHistory;
import cn.rongcloud.im.ui.red.fragment.HsitoryFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.GlideApp;

public class RedHistoryActivity extends ZjbBaseActivity {

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.textTotal)
    TextView textTotal;
    @BindView(R.id.textAmount)
    TextView textAmount;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewContent)
    CoordinatorLayout viewContent;
    private List<String> tabList = new ArrayList<>();
    /**
     * Current tab position: 0 picks result01 (received), anything else picks result02 (sent).
     */
    int type = 0;
    /**
     * Whichever cached summary the header currently shows, reassigned on every initData call.
     */
    private RedBagHistory result;
    private RedBagHistory result01;
    private RedBagHistory result02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_histery);
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);
        init();
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initViews() {
        tabList.add("收红包");
        tabList.add("发红包");
        // tabList must be filled before the adapter is set, because MyPageAdapter.getCount reads
        // its size (2 here).
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewPager);
        // The tabs created from the pager are dropped and rebuilt with the custom layout in the
        // same order, so tab index i still matches page i.
        tablayout.removeAllTabs();

        for (int i = 0; i < tabList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout_item, null);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            textTitle.setText(tabList.get(i));
            if (i == 0) {
                // Only the first tab is added as selected, so the screen opens on received
                // packets, matching type's initial 0.
                tablayout.addTab(tablayout.newTab().setCustomView(view), true);
            } else {
                tablayout.addTab(tablayout.newTab().setCustomView(view), false);
            }
        }
    }

    @Override
    protected void initData() {
        // The avatar is reloaded on every initData call, including each tab switch and each event.
        GlideApp.with(mContext).load(login.getImage_url())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(imageLogo);
        if (type == 0) {
            result = result01;
            // A summary that has not arrived yet leaves both header texts untouched rather than
            // clearing them.
            if (result != null) {
                textTotal.setText(login.getUsername() + "共领取了" + result.getCount() + "个红包");
                textAmount.setText(result.getTotal_amount());
            }
        } else {
            result = result02;
            if (result != null) {
                textTotal.setText(login.getUsername() + "共发出了" + result.getCount() + "个红包");
                textAmount.setText(result.getTotal_amount());
            }
        }

    }

    @Override
    protected void initSP() {
    }

    class MyPageAdapter extends FragmentPagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when no fragment for that position is
            // held yet, so each position normally yields one HsitoryFragment.
            return new HsitoryFragment(position);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }
    }

    @Override
    protected void initRecyclerview() {
    }

    @Override
    protected void initListener() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position drives initData: tab 1 makes type 1, so the header switches to
                // result02's sent count and amount.
                type = tab.getPosition();
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({ R.id.btn_left })
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Runs on the main thread because the handler writes to views through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg event) {
        // Keys other than the two below are ignored; a value that is not a RedBagHistory throws
        // ClassCastException at the cast.
        switch (event.key) {
            case "redBagHistory01":
                result01 = (RedBagHistory) event.value;
                // The header is redrawn from the current tab only: if the sent data arrives while
                // type is 0, result02 is stored but stays hidden until tab 1 is picked.
                initData();
                break;
            case "redBagHistory02":
                result02 = (RedBagHistory) event.value;
                initData();
                break;
        }
    }
}
