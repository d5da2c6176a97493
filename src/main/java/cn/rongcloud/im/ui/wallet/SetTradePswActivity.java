/*
 * Sets or changes the user's trade password after the account's mobile number is checked with an
 * SMS code. The intent's "type" extra picks the title, and the phone field is filled from the
 * login and locked. Tapping textSms first loads a slide-captcha image; only after the captcha is
 * passed does sendSms request the code and start a 60-step countdown on textSms. btnSure validates
 * phone, code and new password and posts them with the user token. The countdown's Runnable is
 * kept in a field so a resend or the screen's destruction can cancel it.
 */
package cn.rongcloud.im.ui.wallet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import cn.rongcloud.im.db.IndexGetvimg;
import cn.rongcloud.im.finalvalue.EditPswType;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.widget.SwipeCaptchaDialog;
import cn.rongcloud.im.utils.CMd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import pellera.com.baselibrary.baseactivity.MyDialog;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.MD5Util;
import pellera.com.baselibrary.utils.StringUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class SetTradePswActivity extends ZjbBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;

    @BindView(R.id.textPhone)
    EditText textPhone;
    @BindView(R.id.viewLoginPhone)
    LinearLayout viewLoginPhone;
    @BindView(R.id.editSms)
    EditText editSms;
    @BindView(R.id.textSms)
    TextView textSms;
    @BindView(R.id.viewLoginPsw)
    LinearLayout viewLoginPsw;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.editPsw)
    EditText editPsw;
    /**
     * Countdown step, reposted on textSms once a second. It is kept so sendSms and onDestroy can
     * remove it from textSms's queue.
     */
    private Runnable countdownRunnable;
    /**
     * One-element counter of seconds left, reset to 60 each time an SMS is sent successfully.
     */
    private int[] countdownSeconds;
    /**
     * 1 .修改交易密码
     * 2.设置交易密码
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_login_psw);
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void initSP() {
        
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initIntent() {
        // Defaults to EditPswType.editTrade when the intent carries no "type" extra. initData
        // branches on this value, so it has to be read before initData runs.
        type = getIntent().getIntExtra("type", EditPswType.editTrade);
    }

    @Override
    protected void initData() {
        // Both cases fill the phone field from login, lock it, and differ only in the title. Any
        // other type value leaves the title and phone field untouched.
        switch (type) {
            case EditPswType.editTrade:
                textPhone.setText(login.getMoble());
                textPhone.setEnabled(false);
                tvTitle.setText("修改交易密码");
                break;
            case EditPswType.setTrade:
                textPhone.setText(login.getMoble());
                textPhone.setEnabled(false);
                tvTitle.setText("设置交易密码");
                break;
        }
    }


    /**
     * The captcha-image request carries only CMd's base parameters and is sent with ApiClient.get.
     */
    private OkObject getImgOkObject() {
        String url = Constant.Url.INDEX_GETVIMG;
        HashMap<String, String> map = CMd.getParams();
        return new OkObject(map, url);
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.btnSure, R.id.btn_left, R.id.textSms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                setPsw();
                break;
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.textSms:
                // The loading dialog stays up across both the image-URL request and the image
                // download, and every outcome below closes it.
                showLoadingDialog();
                ApiClient.get(mContext, getImgOkObject(), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("EditPhoneActivity--onSuccess", "" + result);
                        HttpResult<IndexGetvimg> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<IndexGetvimg>>() {
                        });
                        // On status 10000, Glide downloads the result's image URL into a plain
                        // target, so the captcha dialog opens only once the drawable exists.
                        if (httpResult.getStatus() == 10000) {

                            RequestOptions options = new RequestOptions();
                            options.centerCrop();
                            Glide.with(mContext)
                                    .load(httpResult.getResult().getImage_url())
                                    .apply(options)
                                    .into(new SimpleTarget<Drawable>() {

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            cancelLoadingDialog();
                                            // The dialog is shown before its image is set. Passing
                                            // the slide check is the only path on this screen that
                                            // reaches sendSms.
                                            SwipeCaptchaDialog swipeCaptchaDialog = new SwipeCaptchaDialog(mContext);
                                            swipeCaptchaDialog.show();
                                            swipeCaptchaDialog.setImg(resource);
                                            swipeCaptchaDialog.setOnPassListener(new SwipeCaptchaDialog.OnPassListener() {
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
                        } else if (httpResult.getStatus() == 20000) {
                            cancelLoadingDialog();
                            ToLoginActivity.toLoginActivity(mContext);
                        } else {
                            cancelLoadingDialog();
                            Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * Sends the new password and the SMS code as typed, trimmed, together with the token from
     * login.
     */
    private OkObject getSetPswOkObject() {
        String url = Constant.Url.UPPAYPWD;
        HashMap<String, String> map = CMd.getParams();
        map.put("newpwd", editPsw.getText().toString().trim());
        map.put("mobile_code", editSms.getText().toString().trim());
        map.put("user_token", login.getUser_token());
        return new OkObject(map, url);
    }

    /**
     * Checks run in order: phone format, then code, then new password. The first failure shows a
     * toast and returns without sending anything.
     */
    private void setPsw() {
        if (!StringUtil.isMobileNO(textPhone.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(editSms.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(editPsw.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入新密码");
            return;
        }
        showLoadingDialog();
        ApiClient.post(mContext, getSetPswOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("ForgetPswActivity--onSuccess", "" + result);
                // The loading dialog is closed before parsing, so every status branch leaves it
                // closed.
                cancelLoadingDialog();
                HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                });
                if (httpResult.getStatus() == 10000) {
                    // On status 10000 the server's message is passed to MyDialog.dialogFinish.
                    MyDialog.dialogFinish(SetTradePswActivity.this, httpResult.getMsg());
                } else if (httpResult.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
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
        if (countdownRunnable != null) {
            textSms.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }

    /**
     * Checks the phone format again and removes any countdown step still pending before requesting
     * a new code. A restarted countdown therefore never runs alongside an old one.
     */
    private void sendSms() {
        if (!StringUtil.isMobileNO(textPhone.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (countdownRunnable != null) {
            textSms.removeCallbacks(countdownRunnable);
        }
        getSms();
    }

    /**
     * The same trimmed phone text feeds both mobile and api_token. api_token is the MD5 of
     * Constant.SCRENT followed by that number, so the two always refer to the same phone.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.LOGIN_SENDMOBILECODE;
        HashMap<String, String> map = CMd.getParams();
        map.put("mobile", textPhone.getText().toString().trim());
        map.put("ctype", "2");
        map.put("user_token", login.getUser_token());
        map.put("api_token", MD5Util.getMD5(Constant.SCRENT + textPhone.getText().toString().trim()));
        return new OkObject(map, url);
    }

    private void getSms() {
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("ForgetPswActivity--onSuccess", "" + result);
                cancelLoadingDialog();
                HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                });
                if (httpResult.getStatus() == 10000) {
                    // textSms stays disabled for the whole countdown, so no new captcha or SMS
                    // request can start from it until the countdown ends.
                    textSms.setEnabled(false);
                    textSms.setSelected(false);
                    countdownSeconds = new int[]{60};
                    countdownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The post-decrement shows the current value and then lowers it. The
                            // first run, at zero delay, shows "60秒后重发" and leaves 59. The sixtieth
                            // run, about 59 seconds later, shows 1 and leaves 0. That run
                            // re-enables textSms with "重新发送" instead of reposting.
                            textSms.setText((countdownSeconds[0]--) + "秒后重发");
                            if (countdownSeconds[0] == 0) {
                                textSms.setEnabled(true);
                                textSms.setSelected(false);
                                textSms.setText("重新发送");
                            } else {
                                textSms.postDelayed(countdownRunnable, 1000);
                            }
                        }
                    };
                    // A zero delay makes the first label appear as soon as the message queue
                    // reaches it, instead of a second later.
                    textSms.postDelayed(countdownRunnable, 0);
                } else if (httpResult.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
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
