/*
 * Shows a push settings screen with one switch for whether push notifications show message
 * content. initViews asks RongIMClient for the current setting and sets the switch when the result
 * arrives. initListener sends each change of the switch back through setPushContentShowStatus.
 * Both calls are asynchronous, and the only click handler is the back button.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.widget.switchbutton.SwitchButton;

import io.rong.imlib.RongIMClient;

public class PushSetActivity extends ZjbBaseActivity {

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
    @BindView(R.id.switch_push_detail)
    SwitchButton switchPushDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        ButterKnife.bind(this);
        // init() runs after binding, so switchPushDetail is already set when initViews and
        // initListener reach it.
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("推送设置");

            // The switch shows its layout default until this callback arrives; if the call fails,
            // it keeps that default.
            RongIMClient.getInstance().getPushContentShowStatus(new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    switchPushDetail.setChecked(aBoolean);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });


    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initListener() {
        switchPushDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state b is passed straight through; the two branches differ only in the
                // boolean they send.
                if (b) {
                    // Neither callback changes the switch, so it keeps showing the chosen state
                    // whatever the result.
                    RongIMClient.getInstance().setPushContentShowStatus(true, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {

                        }


                        @Override
                        public void onError(RongIMClient.ErrorCode coded) {
                        }
                    });
                } else {
                    RongIMClient.getInstance().setPushContentShowStatus(false, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                        }


                        @Override
                        public void onError(RongIMClient.ErrorCode coded) {
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.btn_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
