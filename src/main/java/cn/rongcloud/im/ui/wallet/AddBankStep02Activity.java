/*
 * Second step of adding a bank card: it takes the BankBean from step one, collects a phone number
 * and SMS code, and posts everything to the EDITBANK endpoint. Tapping textSms first loads a
 * captcha image. Once Glide delivers it, a SwipeCaptchaDialog is shown, and passing it calls
 * sendSms, which requests the code and runs a 60-step countdown on textSms. Submitting requires a
 * valid mobile number, a non-empty code and the agreement checkbox. On success an "addBank"
 * EventBus message closes step one and a dialog finishes this screen. In all three requests a
 * status of 20000 opens the login screen.
 */
package cn.rongcloud.im.ui.wallet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.rongcloud.im.db.BankBean;
import cn.rongcloud.im.db.IndexGetvimg;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.widget.SwipeCaptchaDialog;
import cn.rongcloud.im.utils.CMd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pellera.com.baselibrary.baseactivity.MyDialog;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.MD5Util;
import pellera.com.baselibrary.utils.StringUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class AddBankStep02Activity extends ZjbBaseActivity {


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
    @BindView(R.id.textPhone)
    EditText textPhone;
    @BindView(R.id.editSms)
    EditText editSms;
    @BindView(R.id.textSms)
    TextView textSms;
    @BindView(R.id.viewLoginPsw)
    LinearLayout viewLoginPsw;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.textXieYi)
    TextView textXieYi;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Set from the intent in initIntent. addBank adds the mobile number, SMS code and user token
     * before the request is built from it.
     */
    private BankBean bankBean;
    /**
     * A one-element array so the anonymous Runnable can decrement a counter it shares with getSms.
     * It is recreated at 60 on each successful send.
     */
    private int[] countdown;
    /**
     * The pending countdown step, kept so that sendSms and onDestroy can remove it from textSms's
     * message queue.
     */
    private Runnable countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_step02);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {
        // Expects the BankBean that AddBankStep01Activity put under "bean"; addBank and
        // getAddOkObject use it without a null check.
        bankBean = (BankBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("添加银行卡信息");

    }

    @Override
    protected void initSP() {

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

    /**
     * The captcha-image request carries only the shared base parameters from CMd.getParams.
     */
    private OkObject getImgOkObject(){
        String url = Constant.Url.INDEX_GETVIMG;
        HashMap<String, String> params = CMd.getParams();
        return new OkObject(params, url);
    }

    @OnClick({R.id.btn_left, R.id.textSms, R.id.btnNext})
    public void onViewClicked(View view) {
        // textSms starts the captcha-then-SMS flow; btnNext checks the form and submits it.
        switch (view.getId()) {
            case R.id.btn_left:
                break;
            case R.id.textSms:
                showLoadingDialog();
                ApiClient.get(mContext, getImgOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("EditPhoneActivity--onSuccess", result + "");
                        HttpResult<IndexGetvimg> data = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IndexGetvimg>>() {
                        });
                        // Only status 10000 goes on to load the image. The other branches close
                        // the loading dialog here: 20000 opens login, and anything else shows the
                        // server's message.
                        if (data.getStatus() == 10000) {
                            RequestOptions options = new RequestOptions();
                            options.centerCrop();
                            // The loading dialog stays up until the image arrives or fails. The
                            // captcha dialog is created only once the drawable is ready.
                            Glide.with(mContext).load(data.getResult().getImage_url())
                                    .apply(options)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                            cancelLoadingDialog();
                                            SwipeCaptchaDialog dialog = new SwipeCaptchaDialog(mContext);
                                            // Passing this captcha is the only route to sendSms,
                                            // so no SMS is requested without it.
                                            dialog.show();
                                            dialog.setImg(drawable);
                                            dialog.setOnPassListener(new SwipeCaptchaDialog.OnPassListener() {
                                                @Override
                                                public void pass() {
                                                    sendSms();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            cancelLoadingDialog();
                                            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } else if (data.getStatus() == 20000) {
                            cancelLoadingDialog();
                            ToLoginActivity.toLoginActivity(mContext);
                        } else {
                            cancelLoadingDialog();
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btnNext:
                // The checks run in order and return at the first failure; addBank is reached only
                // when the phone is valid, a code is entered and the box is ticked.
                if (!StringUtil.isMobileNO(textPhone.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(editSms.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入手机验证码");
                    return;
                } else if (!checkbox.isChecked()) {
                    ToastUtils.showToast(mContext, "请阅读并同意《支付专信用户协议》");
                    return;
                } else {
                    addBank();
                }
                break;
        }
    }

    /**
     * 编辑储蓄管理接口
     */
    private OkObject getAddOkObject() {
        // Every value is read from bankBean, so addBank must set mobile, yzm and user_token first.
        // platform is always sent as 1.
        String url = Constant.Url.EDITBANK;
        HashMap<String, String> params = CMd.getParams();
        params.put("platform", "1");
        params.put("id", String.valueOf(bankBean.getId()));//银行卡id
        params.put("user_token", bankBean.getUser_token());
        params.put("name", bankBean.getName());//持卡人姓名
        params.put("mobile", bankBean.getMobile());//持卡人手机号码
        params.put("idcardno", bankBean.getIdcardno());//身份证号码
        params.put("bankcard", bankBean.getBankcard());//银行卡号
        params.put("yzm", bankBean.getYzm());//短信验证码
        return new OkObject(params, url);
    }

    private void addBank(){
        // The phone and code are taken as they stand at submit time, not from when the SMS was
        // sent.
        bankBean.setMobile(textPhone.getText().toString().trim());
        bankBean.setYzm(editSms.getText().toString().trim());
        showLoadingDialog();
        // The token comes from the login object held by the base activity.
        bankBean.setUser_token(login.getUser_token());
        ApiClient.post(mContext, getAddOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("AddBankStep02Activity--onSuccess", result + "");
                // The loading dialog closes before the status is checked, so it is down in every
                // onSuccess branch.
                cancelLoadingDialog();
                HttpResult<Object> data = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                });
                if (data.getStatus() == 10000) {
                    // This message is what makes AddBankStep01Activity finish. It is posted before
                    // the success dialog appears.
                    EventBus.getDefault().post(new EventBusMsg("addBank"));
                    MyDialog.dialogFinish(AddBankStep02Activity.this, "添加成功");
                } else if (data.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        if (countdownTask != null) {
            textSms.removeCallbacks(countdownTask);
        }
        super.onDestroy();
    }

    //发送验证码
    private void sendSms() {
        // The phone is checked again here because sendSms is reached from the captcha dialog, not
        // from the form checks in onViewClicked.
        if (!StringUtil.isMobileNO(textPhone.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        // Removing a pending step keeps an older countdown from running alongside the one a new
        // successful send would start.
        if (countdownTask != null) {
            textSms.removeCallbacks(countdownTask);
        }
        getSms();
    }

    private OkObject getOkObject() {
        String url = Constant.Url.LOGIN_SENDMOBILECODE;
        HashMap<String, String> params = CMd.getParams();
        // The same trimmed phone text is sent as mobile and hashed into api_token; ctype is always
        // 2.
        params.put("mobile", textPhone.getText().toString().trim());//手机号
        params.put("ctype", "2");//验证码的类型
        params.put("user_token", login.getUser_token());
        params.put("api_token", MD5Util.getMD5(Constant.SCRENT + textPhone.getText().toString().trim()));//md5(密钥+手机号)
        return new OkObject(params, url);
    }

    private void getSms() {
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("ForgetPswActivity--onSuccess", result + "");
                cancelLoadingDialog();
                HttpResult<Object> data = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                });
                if (data.getStatus() == 10000) {
                    // Disabling textSms blocks new requests until the countdown re-enables it.
                    textSms.setEnabled(false);
                    textSms.setSelected(false);
                    countdown = new int[]{60};
                    countdownTask = new Runnable() {
                        @Override
                        public void run() {
                            // The post-decrement shows the value before lowering it. The first run
                            // shows 60 and leaves 59. The run about 59 seconds later shows 1 and
                            // leaves 0, then at once replaces the text with the resend label and
                            // re-enables the link.
                            textSms.setText(countdown[0]-- + "秒后重发");
                            if (countdown[0] == 0) {
                                textSms.setEnabled(true);
                                textSms.setSelected(false);
                                textSms.setText("重新发送");
                            } else {
                                textSms.postDelayed(countdownTask, 1000);
                            }
                        }
                    };
                    // A zero delay makes the first tick run on the next pass of the main looper.
                    textSms.postDelayed(countdownTask, 0);
                } else if (data.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
