/*
 * Shows a settings screen for a gesture lock and routes each option to the gesture screens. Each
 * time the screen starts, it reads the stored lock value from ACacheX. When nothing is stored it
 * shows only the open option; otherwise it shows the close and reset options together. Clicks open
 * GestureEditActivity to set a lock, or GestureVerifyActivity with a type extra of 1 to close the
 * lock or 2 to reset it.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import pellera.com.baselibrary.utils.ACacheX;

public class PswLockActivity extends ZjbBaseActivity {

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
    @BindView(R.id.viewOpen)
    LinearLayout viewOpen;
    @BindView(R.id.viewClose)
    LinearLayout viewClose;
    @BindView(R.id.viewReSet)
    LinearLayout viewReSet;
    /**
     * Lock value read in onStart; empty or null means no lock is set.
     */
    private String inputCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_lock);
        // Binding comes before init() so the bound views exist before setup hooks such as
        // initViews use them.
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
        tvTitle.setText("密码锁");


    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so coming back to this screen reads the value
        // again and updates which options show.
        inputCode = ACacheX.getAsString(mContext,"login_zhuanxin", "PSW_LOCK_zhuanxin");
        if (TextUtils.isEmpty(inputCode)){
            viewOpen.setVisibility(View.VISIBLE);
            viewClose.setVisibility(View.GONE);
            viewReSet.setVisibility(View.GONE);
        }else {
            viewOpen.setVisibility(View.GONE);
            viewClose.setVisibility(View.VISIBLE);
            viewReSet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_left, R.id.viewOpen, R.id.viewClose, R.id.viewReSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.viewOpen:
              //开启
                startActivity(new Intent(mContext,GestureEditActivity.class));
                break;
            case R.id.viewClose:
           //关闭
                Intent intent0 = new Intent(mContext,GestureVerifyActivity.class);
                // GestureVerifyActivity is opened for both close and reset; the type extra, 1 here
                // and 2 below, tells the two cases apart.
                intent0.putExtra("type",1);
                startActivity(intent0);
                break;
            case R.id.viewReSet:
                //重设
                Intent intent = new Intent(mContext,GestureVerifyActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }
}
