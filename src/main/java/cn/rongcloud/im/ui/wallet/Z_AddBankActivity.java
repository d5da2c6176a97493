/*
 * Collects a card holder's name, ID number, card number and mobile number, asks the payment server
 * to send an SMS code, then confirms the card binding with that code. Tapping textSms validates
 * the fields with checkdata. When the shared flag Z_Data.is_open_balance is "0", it first calls
 * the open-account endpoint; that call's success sets the flag to "1" and chains into the code
 * request, and otherwise the code request runs directly. The code request stores bind_id, which
 * btnNext then sends with the typed SMS code. A separate tap loads the supported-bank titles into
 * a popup, and an "addBank" event-bus message closes the screen.
 */
package cn.rongcloud.im.ui.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import cn.rongcloud.im.db.IndexGetvimg;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.adapter.MinePhoneAdapter;
import cn.rongcloud.im.ui.model.IAddBank_Bangding_Sure_Model;
import cn.rongcloud.im.ui.model.IAddBank_Yanzhengma_Model;
import cn.rongcloud.im.ui.model.IZhichiyinhan_Model;
import cn.rongcloud.im.utils.CMd;
import cn.rongcloud.im.utils.DisplayHelper;
import cn.rongcloud.im.utils.Z_Data;

import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.StringUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class Z_AddBankActivity extends ZjbBaseActivity {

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

    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editIdCode)
    EditText editIdCode;
    @BindView(R.id.editBankCode)
    EditText editBankCode;
    @BindView(R.id.textPhone)
    EditText textPhone;
    @BindView(R.id.editSms)
    EditText editSms;
    @BindView(R.id.textSms)
    TextView textSms;
    @BindView(R.id.viewLoginPsw)
    LinearLayout viewLoginPsw;
    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tv_zhichiyinhang)
    TextView tvZhichiyinhang;

    /**
     * Sent by the confirm request as is. It is replaced only when the code request returns status
     * 10000, so a confirm without that success sends an empty id, which the server refuses.
     */
    private String bind_id = "";
    /**
     * Titles of the supported banks, in server order; cleared and refilled on each successful load
     * and handed to minePhoneAdapter.
     */
    private List<String> vlist = new ArrayList<>();

    /**
     * Built in onCreate over vlist; it must exist before the supported-bank request succeeds,
     * because that callback calls setNewData on it and passes it to the popup.
     */
    private MinePhoneAdapter minePhoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_add_bank);
        ButterKnife.bind(this);
        setShouldReceiveEvent(true);

        tvTitle.setText("添加银行卡");

        minePhoneAdapter = new MinePhoneAdapter(vlist, this);


    }

    /**
     * Runs on the main thread. Only the key "addBank" is handled and it finishes this screen; any
     * other key falls through the switch with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiver(EventBusMsg msg) {
        String key = msg.key;
        switch (key) {
            case "addBank":
                finish();
                break;
        }
    }

    /**
     * One handler for the four views that the binding class wires up; it dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.textSms, R.id.btnNext, R.id.btn_left, R.id.tv_zhichiyinhang})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.tv_zhichiyinhang:
                getData_zhichiyinhang();
                break;


            case R.id.btn_left:

                onBackPressed();

                break;
            case R.id.textSms:
                // Both branches show the loading dialog before posting. The request chosen depends
                // on the shared flag, so the open-account step runs at most until it first
                // succeeds.
                if (checkdata()) {
                    if (Z_Data.is_open_balance.equals("0")) {
                        showLoadingDialog();
                        getData_kaihu();
                    } else {
                        showLoadingDialog();
                        getData_yanzhengma();
                    }
                }
                break;
            case R.id.btnNext:

                // Confirm checks only that the SMS code is non-empty after trimming, because the
                // confirm request sends just bind_id and the code, not the other fields.
                if (TextUtils.isEmpty(editSms.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机验证码");
                    return;
                }
                getData_sure();

                break;


        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast. Name, ID and card number
     * only need to be non-blank after trimming, while the phone must pass StringUtil.isMobileNO.
     * For example, a blank name together with a bad phone shows only the name toast and returns
     * false.
     */
    private boolean checkdata() {
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入持卡人");
            return false;
        }
        if (TextUtils.isEmpty(editIdCode.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入证件号");
            return false;
        }
        if (TextUtils.isEmpty(editBankCode.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入银行卡号");
            return false;
        }
        if (!StringUtil.isMobileNO(textPhone.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return false;
        }
        return true;
    }


    /**
     * 开户请求
     *
     * @return
     */
    private OkObject getOkObject_kaihu() {
        // Starts from CMd.getParams() and adds the login token. The open-account call sends ID,
        // name and mobile but not the card number, and sends the untrimmed text, whereas checkdata
        // tested the trimmed text.
        String url = Constant.Url.app_pay_openAccount;
        HashMap<String, String> hashMap = CMd.getParams();
        hashMap.put("user_token", login.getUser_token());
        hashMap.put("idno", editIdCode.getText().toString());
        hashMap.put("acctname", editName.getText().toString());
        hashMap.put("mobile", textPhone.getText().toString());
        return new OkObject(hashMap, url);
    }


    /**
     * 获取验证码请求
     *
     * @return
     */
    private OkObject getObject_yanzhengma() {
        // Unlike the open-account request, this one also sends the card number as acctno, so all
        // four validated fields go to the server.
        String url = Constant.Url.app_pay_bingBank;
        HashMap<String, String> hashMap = CMd.getParams();
        hashMap.put("user_token", login.getUser_token());
        hashMap.put("acctno", editBankCode.getText().toString());
        hashMap.put("idno", editIdCode.getText().toString());
        hashMap.put("acctname", editName.getText().toString());
        hashMap.put("mobile", textPhone.getText().toString());
        return new OkObject(hashMap, url);
    }


    /**
     * 确认添加银行请求
     *
     * @return
     */
    private OkObject getObject_sure() {
        String url = Constant.Url.app_pay_bankBankConfirm;
        HashMap<String, String> hashMap = CMd.getParams();
        hashMap.put("user_token", login.getUser_token());
        // The value left by the most recent successful code request; repeated code requests
        // overwrite it, so the confirm pairs with the latest SMS sent.
        hashMap.put("bind_id", bind_id);
        hashMap.put("smscode", editSms.getText().toString());

        return new OkObject(hashMap, url);
    }

    /**
     * 支持银行列表请求
     *
     * @return
     */
    private OkObject getObject_zhichiyinhang() {
        // Needs only the login token; nothing typed on the form is sent.
        String url = Constant.Url.index_getUserbanktype;
        HashMap<String, String> hashMap = CMd.getParams();
        hashMap.put("user_token", login.getUser_token());
        return new OkObject(hashMap, url);
    }


    /**
     * 开户
     */
    public void getData_kaihu() {

        // On status 10000 the loading dialog is deliberately left open, because the chained code
        // request closes it when it finishes. Status 20000 sends the user to the login screen, any
        // other status shows the server's message, and a network error shows a generic failure
        // toast.
        ApiClient.post(mContext, getOkObject_kaihu(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {

                LogUtil.LogShitou("Z_AddBankActivity--kaihu--onSuccess", "" + result);
                HttpResult<IndexGetvimg> res = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IndexGetvimg>>() {
                });
                if (res.getStatus() == 10000) {

                    // Updating the shared flag makes later textSms taps skip the open-account call
                    // and go straight to the code request.
                    Z_Data.is_open_balance = "1";
                    // Called from inside this success callback, so the code request always follows
                    // a successful open-account in the same tap.
                    getData_yanzhengma();


                } else if (res.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    cancelLoadingDialog();

                    Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 获取验证码
     */
    public void getData_yanzhengma() {

        ApiClient.post(mContext, getObject_yanzhengma(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {

                LogUtil.LogShitou("Z_AddBankActivity--yanzhengma--onSuccess", "" + result);
                HttpResult<IAddBank_Yanzhengma_Model> res = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IAddBank_Yanzhengma_Model>>() {
                });
                // Success keeps the new bind_id and closes the dialog. Status 20000 and other
                // statuses are handled the same way as in the open-account call.
                if (res.getStatus() == 10000) {

                    bind_id = res.getResult().getBind_id();

                    cancelLoadingDialog();


                } else if (res.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    cancelLoadingDialog();

                    Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 确认添加银行
     */
    public void getData_sure() {

        // The loading dialog is closed on every outcome. On status 10000 the server's message is
        // shown and the screen goes back; on any other status the user stays on the form and can
        // retry with another code.
        ApiClient.post(mContext, getObject_sure(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {

                LogUtil.LogShitou("Z_AddBankActivity--sure--onSuccess", "" + result);
                HttpResult<IAddBank_Bangding_Sure_Model> res = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IAddBank_Bangding_Sure_Model>>() {
                });
                LogUtil.LogShitou("Z_AddBankActivity--sure--onSuccess_2", "" + res.toString());
                if (res.getStatus() == 10000) {
                    cancelLoadingDialog();


                    Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                    // Leaves the form after the server accepts the binding.
                    onBackPressed();

                } else if (res.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    cancelLoadingDialog();

                    Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取支持银行列表
     */
    public void getData_zhichiyinhang() {

        ApiClient.post(mContext, getObject_zhichiyinhang(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {

                LogUtil.LogShitou("Z_AddBankActivity--yanzhengma--onSuccess", "" + result);
                HttpResult<List<IZhichiyinhan_Model>> res = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<List<IZhichiyinhan_Model>>>() {
                });
                CMd.Syo("当前接口数据123455=" + res.toString());
                if (res.getStatus() == 10000) {

                    // A null result with status 10000 shows no popup and only closes the dialog.
                    // Otherwise the titles are copied in order, for example two entries giving a
                    // two-item list, and the adapter is refreshed before the popup opens.
                    if (res.getResult() != null) {
                        if (vlist == null) {
                            vlist = new ArrayList<>();
                        } else {
                            vlist.clear();
                        }
                        for (int i = 0; i < res.getResult().size(); i++) {
                            vlist.add(res.getResult().get(i).getTitle());
                        }

                        CMd.Syo("当前接口数据123456=" + vlist.toString());
                        // Passes the same list instance the adapter was built with, now refilled
                        // with the new titles.
                        minePhoneAdapter.setNewData(vlist);

                        onclick_zhichiyinhang();
                    }
                    cancelLoadingDialog();


                } else if (res.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    cancelLoadingDialog();

                    Toast.makeText(mContext, res.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /*
    支持银行列表弹框
     */
    public void onclick_zhichiyinhang() {

        // A new popup is built on each call, 300 dp wide converted to pixels by DisplayHelper,
        // full height, listing minePhoneAdapter's rows in a single-column grid.
        IndicatorDialog indicatorDialog = new IndicatorBuilder(this)
                .width(DisplayHelper.dpToPx(300))
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .ArrowDirection(12)
                .bgColor(Color.WHITE)
                .gravity(670)
                .dimEnabled(true)
                .ArrowRectage(5.9f)
                .radius(10)
                .layoutManager(new GridLayoutManager(this, 1))
                .adapter(minePhoneAdapter)
                .create();


        // Tapping outside dismisses it, and show(editName) anchors it to the name field.
        indicatorDialog.setCanceledOnTouchOutside(true);
        indicatorDialog.show(editName);

    }

    /**
     * These base-class hooks are left empty; all setup for this screen happens in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {

    }
}
