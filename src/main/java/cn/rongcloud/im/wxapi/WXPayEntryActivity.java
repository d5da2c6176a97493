/*
 * Receives WeChat SDK callbacks: the intent WeChat delivers goes to IWXAPI.handleIntent, which
 * calls back onReq or onResp on this activity. A pay response is forwarded on the default
 * EventBus, and the activity finishes at once whatever the response.
 */
package cn.rongcloud.im.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.eventbus.EventBusMsg;

/**
 * 微信支付结果: WeChat opens this screen with the pay result. Its errCode (0 成功, -1 失败, -2 取消)
 * goes out as the "pay_receiver" event that ChargeActivity and WalletActivity wait for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id and used only to parse incoming intents.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent replaces the old one before it is parsed, so
        // getIntent stays current.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventBusMsg("pay_receiver", resp.errCode));
        }
        finish();
    }
}
