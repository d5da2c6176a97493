/*
 * Shows the cached Login's profile fields in views that initViews finds once. onStart fills them
 * from ACacheX each time the screen becomes visible. Two rows open edit screens, and coming back
 * runs onStart again.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.App;
import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.newactivity.EditJuLiaoHaoActivity;
import cn.rongcloud.im.ui.newactivity.GeXingQianMingActivity;

import io.rong.imageloader.core.ImageLoader;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * 我的账户：头像、昵称、专信号、手机号、个性签名，都取自缓存的 Login；专信号和个性签名两行进各自的编辑页。
 */
public class MyAccountActivity extends ZjbBaseActivity implements View.OnClickListener {
    private ImageView imageHead;
    private TextView textName;
    private TextView textJuLiaoHao;
    private TextView textPhone;
    private TextView textSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, so ZjbBaseActivity's init and the hooks it runs can find its
        // views.
        setContentView(R.layout.activity_my_account);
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
        ((TextView) findViewById(R.id.tv_title)).setText("我的账户");
        // The views are looked up once here; onStart only sets their contents.
        imageHead = findViewById(R.id.imageHead);
        textName = findViewById(R.id.textName);
        textJuLiaoHao = findViewById(R.id.textJuLiaoHao);
        textPhone = findViewById(R.id.textPhone);
        textSign = findViewById(R.id.textSign);
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 编辑页把改动写进缓存的 Login，所以每次回到这页都重新读一遍
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reads the same cache and key that LoginActivity.onLogin writes.
        login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        // The portrait is loaded from its URL with App's shared display options.
        ImageLoader.getInstance().displayImage(login.getImage_url(), imageHead, App.getOptions());
        textName.setText(login.getUsername());
        // The 专信号 row shows the nickyname field, while the name row shows username.
        textJuLiaoHao.setText(login.getNickyname());
        // getMoble is the phone number, the value onLogin stores as "loginphone".
        textPhone.setText(login.getMoble());
        textSign.setText(login.getSignature());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.viewJuLiaoHao).setOnClickListener(this);
        findViewById(R.id.viewSign).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The back button closes this screen; the edit screens open on top of it.
                onBackPressed();
                break;
            case R.id.viewJuLiaoHao:
                startActivity(new Intent(mContext, EditJuLiaoHaoActivity.class));
                break;
            case R.id.viewSign:
                startActivity(new Intent(mContext, GeXingQianMingActivity.class));
                break;
        }
    }
}
