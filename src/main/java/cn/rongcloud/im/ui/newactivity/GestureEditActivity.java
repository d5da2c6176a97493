/*
 * Runs a two-step gesture setup driven entirely by GestureContentView's onGestureCodeInput
 * callback. firstCode is the only state kept between draws. The first draw is stored and previewed
 * on the lock indicator. The second draw either matches, in which case the code is saved to
 * ACacheX and the page closes, or it does not match and firstCode stays in place. The other two
 * callbacks are empty, so only onGestureCodeInput changes state.
 */
package cn.rongcloud.im.ui.newactivity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;

import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.view.gesturelock.widget.GestureContentView;
import pellera.com.baselibrary.view.gesturelock.widget.GestureDrawline;
import pellera.com.baselibrary.view.gesturelock.widget.LockIndicator;

/**
 * 设置手势密码：画两次，一致就存到 GestureVerifyActivity 读的 ACacheX 键下；不一致要求再画第二次。
 * "重新设置" 从第一次重新开始。
 */
public class GestureEditActivity extends ZjbBaseActivity {

    @BindView(R.id.textCancle)
    TextView textCancle;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.lock_indicator)
    LockIndicator lockIndicator;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.text_reset)
    TextView textReset;
    private GestureContentView mGestureContentView;
    // 第一次画的密码，null 表示还没画
    private String firstCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        // bind must follow setContentView and come before any use of the bound views, including
        // the @OnClick wiring for textCancle and text_reset.
        ButterKnife.bind(this);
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
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                if (firstCode == null) {
                    firstCode = inputCode;
                    // The indicator previews the first pattern so the user can see what to repeat.
                    lockIndicator.setPath(inputCode);
                    textTip.setText("请再次绘制手势密码");
                    mGestureContentView.clearDrawlineState(0L);
                } else if (inputCode.equals(firstCode)) {
                    // The raw inputCode string is stored as is, so any code that reads it back
                    // must use exactly the same pair of keys.
                    ACacheX.putAsString(mContext, "login_" + "zhuanxin", "PSW_LOCK_" + "zhuanxin", inputCode);
                    Toast.makeText(GestureEditActivity.this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Nothing is reset here, so any number of mismatched draws keep being compared
                    // against the same first code.
                    mGestureContentView.clearDrawlineState(1300L);
                    textTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                    textTip.startAnimation(AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake));
                }
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });
        mGestureContentView.setParentView(gestureContainer);
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.textCancle, R.id.text_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textCancle:
                // Leaves without saving anything; a first draw on its own is never stored.
                finish();
                break;
            case R.id.text_reset:
                // Clearing firstCode makes the next draw count as the first one again, and the
                // indicator and tip return to their starting state.
                firstCode = null;
                lockIndicator.setPath("");
                textTip.setText("请绘制手势密码");
                break;
        }
    }
}
