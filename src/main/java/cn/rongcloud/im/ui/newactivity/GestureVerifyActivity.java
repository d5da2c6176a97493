/*
 * Shows a gesture-lock screen that checks a drawn pattern against a pattern stored in ACacheX.
 * What it does on a match depends on the "type" intent extra. initSP reads the stored pattern and
 * initIntent reads the type. initViews builds the gesture view with that stored pattern, so initSP
 * must run before initViews. A match clears the pattern, opens the editor, or posts an unlock
 * event. A mismatch shows a shaking red tip. Cancel and back both end the process.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.App;
import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.view.gesturelock.widget.GestureContentView;
import pellera.com.baselibrary.view.gesturelock.widget.GestureDrawline;
import pellera.com.baselibrary.view.gesturelock.widget.LockIndicator;

public class GestureVerifyActivity extends ZjbBaseActivity {

    @BindView(R.id.textCancle)
    TextView textCancle;


    @BindView(R.id.layout_head)
    LinearLayout layoutHead;


    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.gesture_container)
    FrameLayout gestureContainer;
    @BindView(R.id.lock_indicator)
    LockIndicator lockIndicator;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    private GestureContentView mGestureContentView;
    /**
     * The stored pattern that drawn gestures are compared with. It is read from the cache, not
     * taken from user input.
     */
    private String inputCode;

    /**
     * Set from the intent extra, with a default of 0. Only 1 and 2 have their own branches.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initSP() {
        // Uses the same cache name and key that the type 1 branch later overwrites with an empty
        // string.
        inputCode = ACacheX.getAsString(mContext, "login_" + "zhuanxin", "PSW_LOCK_" + "zhuanxin");
    }

    @Override
    protected void initIntent() {
        type = getIntent().getIntExtra("type",0);
    }

    @Override

    protected void initViews() {
        // The stored code is passed in here, so it must already have been loaded. The callbacks
        // below act on the gesture view's match result.
        mGestureContentView = new GestureContentView(this, true, inputCode, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
            }

            @Override
            public void checkedSuccess() {
                // On success the drawn lines are cleared at once, with no delay.
                mGestureContentView.clearDrawlineState(0L);

                if (type ==1){
                    // Overwrites the stored pattern with an empty string under the same name and
                    // key that initSP reads.
                    ACacheX.putAsString(mContext, "login_" + "zhuanxin", "PSW_LOCK_" + "zhuanxin", "");
                    finish();
                    Toast.makeText(GestureVerifyActivity.this,"关闭密码锁",Toast.LENGTH_SHORT).show();
                } else if (type ==2){
                    // type 2 opens GestureEditActivity instead of posting "lockOpen"; only the
                    // other types post it.
                    startActivity(new Intent(mContext,GestureEditActivity.class));
                    finish();
                }else {
                    Toast.makeText(GestureVerifyActivity.this,"密码正确",Toast.LENGTH_SHORT).show();
                    // Reached for type 0, which is also the value when the extra is missing. The
                    // "lockOpen" message is posted for any EventBus subscribers before this screen
                    // closes.
                    EventBus.getDefault().post(new EventBusMsg("lockOpen"));
                    finish();
                }
            }

            @Override
            public void checkedFail() {
                // The 1300 ms delay leaves the wrong pattern on screen for a moment before it is
                // cleared.
                mGestureContentView.clearDrawlineState(1300L);
                textTip.setVisibility(View.VISIBLE);
                textTip.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));

                // Shakes the tip text so the error stands out.
                Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);// 加载动画资源文件
                textTip.startAnimation(shake);

            }
        });
        // Places the gesture view inside the bound container, so the views must be bound before
        // initViews runs.
        mGestureContentView.setParentView(gestureContainer);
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
     * The cancel text goes through onBackPressed, so it also ends the process.
     */
    @OnClick(R.id.textCancle)
    public void onViewClicked() {
        onBackPressed();
    }

    // Leaving the lock screen quits the whole app
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called. Because the process is killed, the lock cannot be
        // dismissed by going back to an earlier screen.
        App.getInstance().exit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
