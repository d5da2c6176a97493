/*
 * Wallet home screen: it shows the account balance and opens the related money screens. onCreate
 * sets up the header, wires the click targets to onClick and calls initData, which posts a request
 * with the cached user token and puts the returned balance into textAmount. onClick maps each view
 * id to the screen it starts. A "pay_receiver" event with status 0 runs initData again, so the
 * balance refreshes after a successful payment.
 */
package cn.rongcloud.im.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.Index;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.activity.BaseActivity;
import cn.rongcloud.im.ui.activity.ChargeActivity;
import cn.rongcloud.im.ui.activity.Z_TiXian_Select_Activity;
import cn.rongcloud.im.ui.activity.Z_ZhangdanActivity;
import cn.rongcloud.im.ui.newactivity.AmountBackActivity;
import cn.rongcloud.im.ui.red.RedHistoryActivity;
import cn.rongcloud.im.utils.CMd;
import cn.rongcloud.im.utils.Z_Data;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.Arith;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * 我的钱包
 */

public class WalletActivity extends BaseActivity implements View.OnClickListener {


    private TextView textAmount;
    private TextView textCharge;
    private TextView textGetOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Turns on event delivery for this screen; onEventReceiver below is the subscriber that
        // handles the payment result.
        setShouldReceiveEvent(true);
        setTitle("钱包");
        initStatusRightView();

        //余额
        textAmount = (TextView) findViewById(R.id.textAmount);
        //充值
        textCharge = (TextView) findViewById(R.id.textCharge);
        //提现
        textGetOut = (TextView) findViewById(R.id.textGetOut);

        //我的银行卡
        findViewById(R.id.viewBank).setOnClickListener(this);
        //红包分享记录
        findViewById(R.id.viewRedLog).setOnClickListener(this);
        //账单
        findViewById(R.id.viewZhangdan).setOnClickListener(this);
        //提现记录
        findViewById(R.id.viewGetOutLog).setOnClickListener(this);
        //款项追回
        findViewById(R.id.viewBackMoney).setOnClickListener(this);
        //充值
        findViewById(R.id.textCharge).setOnClickListener(this);
        //提现
        findViewById(R.id.textGetOut).setOnClickListener(this);

        // Runs once on creation; after that the balance is fetched again only when the payment
        // event reports success.
        initData();
    }

    private void initStatusRightView() {
        Button btn = getHeadRightButton();
        btn.setBackgroundResource(R.drawable.main_activity_contact_more);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * POST获取钱包信息
     */
    private OkObject getOkObject() {
        String url = Constant.Url.INDEX;
        // Starts from the shared parameter map from CMd; user_token is added only when a login
        // object is cached under "app_zhuanxin"/"login_zhuanxin", and otherwise the request is
        // sent without it.
        HashMap<String, String> params = CMd.getParams();
        //登录信息
        Login loginBean = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (null != loginBean) {
            params.put("user_token", loginBean.getUser_token());
        }
        return new OkObject(params, url);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //POST
        LoadDialog.show(mContext);
        // The loading dialog opened just above is dismissed in both callbacks, so neither a
        // success nor an error leaves it on screen.
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {

            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("WalletActivity--onSuccess", "" + result);
                LoadDialog.dismiss(mContext);
                //请求成功
                HttpResult<Index> indexHttpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Index>>() {});
                // Status 10000 means success, 20000 sends the user to the login screen, and any
                // other status shows the server's msg text.
                if (indexHttpResult.getStatus() == 10000) {
                    // cny comes back as a string; it is parsed to a double and then formatted by
                    // Arith for display.
                    textAmount.setText(Arith.formatFloatNumber(Double.valueOf(indexHttpResult.getResult().getCny())));
                    // Stored in the static Z_Data holder, so it stays available to code outside
                    // this activity.
                    Z_Data.is_open_balance = indexHttpResult.getResult().getIs_open_balance();
                } else if (indexHttpResult.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, indexHttpResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // A network failure leaves the balance text as it was and shows only a generic
                // toast.
                LoadDialog.dismiss(mContext);
                //请求失败
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each registered view id opens one screen; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.textCharge:
                //充值
                startActivity(new Intent(mContext, ChargeActivity.class));
                break;

            case R.id.textGetOut:
                //提现
                startActivity(new Intent(mContext, Z_TiXian_Select_Activity.class));
                break;

            case R.id.viewBank:
                //我的银行卡
                Intent intent = new Intent();
                intent.setClass(mContext, MyBankActivity.class);
                startActivity(intent);
                break;

            case R.id.viewRedLog:
                //红包分享记录
                startActivity(new Intent(mContext, RedHistoryActivity.class));
                break;

            case R.id.viewZhangdan:
                //账单
                startActivity(new Intent(mContext, Z_ZhangdanActivity.class));
                break;

            case R.id.viewGetOutLog:
                //转账记录
                startActivity(new Intent(mContext, TradeLogActivity.class));
                break;

            case R.id.viewBackMoney:
                //款项追回
                startActivity(new Intent(mContext, AmountBackActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so initData can show the dialog and update textAmount
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg event) {
        String key = event.key;
        // Events with any key other than "pay_receiver" fall through and are ignored.
        switch (key){
            case "pay_receiver":
                Integer status = (Integer) event.value;
                // Only status 0 reloads the wallet data; -1 and every other value are received and
                // leave the screen unchanged.
                if (status == 0){
                    //成功，刷新页面
                    initData();
                }
                else if (status == -1){
                    //失败

                }
                else {
                    //取消

                }
                break;
        }
    }
}
