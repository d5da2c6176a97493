/*
 * Shows one saved favourite passed in by CollectActivity: its source and time, then either its
 * image loaded by Glide or its text, chosen by ctype. The right header button opens
 * CollectPopWindow for the item, and a "delCollect" event closes the screen.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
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
import cn.rongcloud.im.model.CollectList;
import cn.rongcloud.im.ui.widget.CollectPopWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.view.photoview.PhotoView;

/**
 * 文件描述：收藏详情
 */
public class CollectDetailActivity extends ZjbBaseActivity {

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
    @BindView(R.id.image)
    PhotoView image;
    @BindView(R.id.textDes)
    TextView textDes;
    @BindView(R.id.textContent)
    TextView textContent;

    /**
     * The item read from the "bean" extra; initViews dereferences it, so the intent must carry it
     * before the views are filled.
     */
    private CollectList.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_detail);
        ButterKnife.bind(this);
        // Lets onEventReceiver get the delete notice that closes this screen.
        setShouldReceiveEvent(true);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {
        listBean = (CollectList.ListBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("详情");
        // Shows "来自" followed by the content field and the show time, separated by one space.
        textDes.setText("来自" + listBean.getContent() + " " + listBean.getShowtime());
        // ctype 0 hides the text and loads image_url into the photo view with a placeholder; any
        // other value hides the image instead.
        if (listBean.getCtype() == 0) {
            textContent.setVisibility(View.GONE);
            GlideApp
                    .with(mContext)
                    .load(listBean.getImage_url())
                    .fitCenter()
                    .placeholder(R.mipmap.ic_empty)
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
            // For text items the same image_url field carries the text that is shown.
            textContent.setText(listBean.getImage_url());
        }
        // Gives the right header button the more icon, which the btn_right click then uses to open
        // the item's pop-up menu.
        btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_activity_contact_more));
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_right:
                // The pop-up gets the item and the base class's onOkListener, and is anchored to
                // the tapped button.
                CollectPopWindow more = new CollectPopWindow(mContext, listBean);
                more.setOnOkListener(onOkListener);
                more.showPopupWindow(view);
                break;
        }
    }

    /**
     * eventbus通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        // On "delCollect" the screen closes; CollectActivity gets the same event and reloads its
        // list.
        switch (msg.key) {
            case "delCollect":
                finish();
                break;
        }
    }
}
