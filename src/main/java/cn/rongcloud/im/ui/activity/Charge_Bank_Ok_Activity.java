/*
 * Confirms a bank top-up order by sending its order number with an SMS code the user types.
 * onCreate shows the layout, binds views, and reads the order number from the launching intent.
 * Tapping the next button checks the code is not blank and posts token, order number and code; the
 * reply's status decides whether to report success and leave, go to the login screen, or show the
 * server's message.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.model.IChargeBankModel;
import cn.rongcloud.im.utils.CMd;

import java.util.HashMap;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class Charge_Bank_Ok_Activity extends ZjbBaseActivity {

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
    @BindView(R.id.editSms)
    EditText editSms;
    @BindView(R.id.viewLoginPsw)
    LinearLayout viewLoginPsw;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Read once in onCreate from the "order_no" intent extra; if the extra is missing it stays
     * null and is sent as null.
     */
    private String order_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_bank_ok);
        // Binding must follow setContentView so the annotated views exist in the hierarchy.
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);

        tvTitle.setText("充值确认");

        //获取订单号
        Intent intent = getIntent();
        // The caller must put the order number under this exact key.
        order_no = intent.getStringExtra("order_no");

        CMd.Syo("充值确认界面参数=" + order_no);
    }

    @OnClick({R.id.btn_left, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btnNext:
                // Trimming makes whitespace-only input count as empty, e.g. "  " shows the prompt
                // and sends no request.
                if (TextUtils.isEmpty(editSms.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机验证码");
                    return;
                }

                getData_sure();
                break;
        }
    }

    /**
     * 确认充值的请求参数（订单号与短信验证码）
     */
    private OkObject getObject_sure() {
        String url = Constant.Url.app_pay_topay;
        // Starts from the shared parameter map from CMd.getParams and adds the fields this request
        // needs.
        HashMap<String, String> mHashMap = CMd.getParams();
        mHashMap.put("user_token", login.getUser_token());
        mHashMap.put("order_no", order_no);
        // Sent as typed; only the emptiness check trims it.
        mHashMap.put("smscode", editSms.getText().toString());
        return new OkObject(mHashMap, url);
    }

    /**
     * Posts asynchronously; the result arrives in one of the two callbacks below, each of which
     * dismisses the loading dialog before acting.
     */
    public void getData_sure() {
        ApiClient.post(mContext, getObject_sure(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("Charge_Bank_Ok_Activity--sure--onSuccess", "" + result);
                // Only status and message of the parsed result are read here; the IChargeBankModel
                // payload is not used.
                HttpResult<IChargeBankModel> mHttpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IChargeBankModel>>() {
                });
                LogUtil.LogShitou("Charge_Bank_Ok_Activity--sure--onSuccess_2", "" + mHttpResult.toString());
                // 10000 means the top-up went through: confirm with a toast and close this screen.
                if (mHttpResult.getStatus() == 10000) {
                    cancelLoadingDialog();
                    Toast.makeText(mContext, "充值成功", Toast.LENGTH_SHORT).show();
                    onBackPressed();

                } else if (mHttpResult.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);

                } else {
                    cancelLoadingDialog();
                    Toast.makeText(mContext, mHttpResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // Reached on transport failure, not on a non-success status, which onSuccess
                // handles.
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * These base-class hooks are left empty; all setup for this screen happens in onCreate.
     */
    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initListener() {

    }

}
