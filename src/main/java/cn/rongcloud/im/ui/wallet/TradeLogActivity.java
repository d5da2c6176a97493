/*
 * Shows the transfer log as two tabs over a ViewPager whose pages come from ZhuanZhangPageAdapter.
 * After ButterKnife binds the views, initViews sets the title, links the tab bar to the pager and
 * replaces the generated tabs with custom tabs built from an inflated layout. The other init hooks
 * are left empty, and the back button simply calls onBackPressed.
 */
package cn.rongcloud.im.ui.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.adapter.ZhuanZhangPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeLogActivity extends ZjbBaseActivity {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the tab labels; initViews appends to it, and list position i becomes tab position i.
     */
    List<String> itemList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_log);
        // Binding has to happen before init(), because initViews reads tvTitle, viewPager and
        // tablayout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("转账记录");

        //内容
        viewPager.setAdapter(new ZhuanZhangPageAdapter(getSupportFragmentManager()));
        //绑定
        tablayout.setupWithViewPager(viewPager);

        // setupWithViewPager has already created tabs from the adapter; they are removed so that
        // only the custom-view tabs added below remain. The pager still follows tab selection by
        // position, so the label order must match the adapter's page order.
        tablayout.removeAllTabs();

        itemList.add("转出");
        itemList.add("转入");

        //循环创建tab
        for (int i = 0; i < itemList.size(); i++) {
            // Inflated with no parent; the tab becomes its parent once setCustomView is called.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout_item, null);
            TextView textTitle = (TextView) view.findViewById(R.id.textTitle);
            textTitle.setText(itemList.get(i));
            // Only index 0 is added as selected, so the "转出" tab starts selected; the "转入" tab at
            // index 1 is added unselected.
            if (i == 0) {
                //默认选中第一个
                tablayout.addTab(tablayout.newTab().setCustomView(view), true);
            } else {
                tablayout.addTab(tablayout.newTab().setCustomView(view), false);
            }
        }
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initRecyclerview() {

    }

    /**
     * The no-argument handler serves only the back button in the header.
     */
    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
