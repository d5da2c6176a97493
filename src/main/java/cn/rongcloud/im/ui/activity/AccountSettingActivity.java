/*
 * Built on ZjbBaseActivity's init sequence, where init runs the hook methods filled in here. Only
 * initViews, which sets the title, and initListener, which sets the clicks, do any work. One
 * onClick routes all four views by id.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.newactivity.PushSetActivity;
import cn.rongcloud.im.ui.newactivity.SafeActivity;

/**
 * 账号设置：隐私安全、推送设置两行，和退出登录。
 */
public class AccountSettingActivity extends ZjbBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        // init runs after setContentView because initViews and initListener look up views in this
        // layout.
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
        ((TextView) findViewById(R.id.tv_title)).setText("账号设置");
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.viewSafe).setOnClickListener(this);
        findViewById(R.id.viewPushSet).setOnClickListener(this);
        findViewById(R.id.btnLogout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The back button closes this screen.
                onBackPressed();
                break;
            case R.id.viewSafe:
                startActivity(new Intent(mContext, SafeActivity.class));
                break;
            case R.id.viewPushSet:
                startActivity(new Intent(mContext, PushSetActivity.class));
                break;
            case R.id.btnLogout:
                // Logging out clears the cached login and opens the login screen in a fresh task.
                ToLoginActivity.toLoginActivity(mContext);
                break;
        }
    }
}
