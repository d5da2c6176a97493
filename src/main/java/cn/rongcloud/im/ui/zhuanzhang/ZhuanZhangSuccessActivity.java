/*
 * Shows the result of a completed transfer. It reads the recipient id and the amount from the
 * launching intent and shows the recipient's local friend name when one exists. It closes on
 * either the back button or the confirm button.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.Friend;

/**
 * 转账成功页：extras id（收款人 id）和 value（金额），由 ZhuanZhangActivity 打开。
 */
public class ZhuanZhangSuccessActivity extends ZjbBaseActivity {

    private String id;
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_zhang_success);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {
        // Both extras are read as strings; a missing one stays null.
        id = getIntent().getStringExtra("id");
        value = getIntent().getStringExtra("value");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("转账成功");
    }

    @Override
    protected void initRecyclerview() {

    }

    /**
     * Needs id and value, which only initIntent sets; the amount is shown after the ¥ sign exactly
     * as passed, with no formatting.
     */
    @Override
    protected void initData() {
        // 本地好友库里有收款人就显示名字，否则显示 id
        Friend friend = SealUserInfoManager.getInstance().getFriendByID(id);
        ((TextView) findViewById(R.id.textName)).setText("转账给" + (friend == null ? id : friend.getName()));
        ((TextView) findViewById(R.id.textAmount)).setText("¥" + value);
    }

    @Override
    protected void initListener() {
        // One listener is shared by the title bar's left button and the confirm button, and both
        // simply finish.
        View.OnClickListener finish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.btn_left).setOnClickListener(finish);
        findViewById(R.id.btnSure).setOnClickListener(finish);
    }
}
