/*
 * Runs the wallet-balance withdrawal screen. On start, initData fetches the withdrawal config into
 * txConfig and fills the count, balance and fee labels. The withdraw button checks the amount and
 * then branches on the static Z_Data.tixian_bind_id. The "-1" path goes through aliPay, which
 * first runs Alipay authorization if no account is bound and otherwise sends the Alipay-type
 * request. Any other id runs checkPsw, then yanZhengPsw, then getData_tixian, each step starting
 * only from the previous one's success callback. All the requests share the same status handling:
 * 10000 is success, 20000 sends the user to login, and any other status shows the server message.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.finalvalue.EditPswType;
import cn.rongcloud.im.model.AliTiXian;
import cn.rongcloud.im.model.TxConfig;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.wallet.SetTradePswActivity;
import cn.rongcloud.im.utils.CMd;
import cn.rongcloud.im.utils.Z_Data;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

import pellera.com.baselibrary.baseactivity.MyDialog;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.MoneyInputFilter;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;
import pellera.com.baselibrary.view.password.PopEnterAmount;
import pellera.com.baselibrary.view.password.PopEnterPassword;

public class TiXianActivity extends ZjbBaseActivity {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.textBlance)
    TextView textBlance;
    @BindView(R.id.viewBar)
    LinearLayout viewBar;
    @BindView(R.id.tv_daozhang)
    TextView tvDaozhang;
    @BindView(R.id.editZhiFuBao)
    EditText editZhiFuBao;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.radioBank)
    RadioButton radioBank;
    @BindView(R.id.radioAliPay)
    RadioButton radioAliPay;
    @BindView(R.id.editBank)
    EditText editBank;
    @BindView(R.id.editMoney)
    EditText editMoney;
    @BindView(R.id.textAll)
    TextView textAll;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.btnTiXian)
    Button btnTiXian;
    @BindView(R.id.tv_genghuan)
    TextView tvGenghuan;

    private PopEnterAmount mPopEnterAmount;
    /**
     * Held in a field so the verify callback inside yanZhengPsw can dismiss the popup once the
     * server accepts the password.
     */
    private PopEnterPassword mPopEnterPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each @BindView
        // id in the inflated content view.
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        textViewTitle.setText("零钱提现");
        MoneyInputFilter.init(editMoney);
        // tiXianType is also called directly, so the initial Alipay layout hides the fields
        // whether or not the change listener is attached yet.
        radioAliPay.setChecked(true);
        tiXianType(R.id.radioAliPay);//提现方式
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is re-read on every resume, so a change to Z_Data.tixian_name made while another
        // screen was in front shows when this one returns.
        tvDaozhang.setText("到账" + Z_Data.tixian_name);
    }

    @Override
    protected void initListener() {
        // Each change of the checked radio button is forwarded to tiXianType, which shows or hides
        // the input fields.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tiXianType(checkedId);//提现方式
            }
        });
    }

    /**
     *  提现方式的类型
     * @param checkedId
     */
    private void tiXianType(int checkedId) {
        // Alipay hides all three inputs. Bank shows editBank and hides editZhiFuBao but leaves
        // editName in whatever state it had. Any other id leaves every field unchanged.
        switch (checkedId) {
            case R.id.radioAliPay:
                editName.setVisibility(View.GONE);
                editZhiFuBao.setVisibility(View.GONE);
                editBank.setVisibility(View.GONE);
                break;
            case R.id.radioBank:
                editBank.setVisibility(View.VISIBLE);
                editZhiFuBao.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initSP() {

    }

    /**
     * Stays null until the config request returns status 10000. aliPay and the "all" tap test it
     * before use, and aliPay later flips its bind flag after authorization is saved.
     */
    private TxConfig txConfig;

    /**
     * 请求网络
     *
     * @return
     */
    private OkObject getOkObject() {
        String url = Constant.Url.app_member_txconfig;
        // CMd.getParams supplies the base parameters; the token comes from the login field
        // inherited from the base activity.
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        return new OkObject(params, url);
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed in both callbacks, so a failed or unreadable
        // response never leaves it on screen.
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogShitou("--onSuccess", response + "");
                cancelLoadingDialog();
                try {
                    // A parse failure or a null result is caught below and shown as a generic data
                    // error, and txConfig stays null.
                    HttpResult<TxConfig> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<TxConfig>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        txConfig = httpResult.getResult();
                        // The later setText on textTip replaces this text, so after a successful
                        // load only the fee-rate sentence stays visible.
                        textTip.setText(String.format("每人每次可提现%s笔，每笔限额%s元\n可提现金额%s元，手续费率%s", txConfig.getMytx_num(), txConfig.getMytx_max(), txConfig.getBalance(), txConfig.getMytx_fee()));
                        textNum.setText(String.format("提现渠道：今日提现次数%s", txConfig.getMytx_num()));
                        textBlance.setText(String.format("当前零钱余额：%s", txConfig.getBalance()));
                        // "%%" prints a literal percent sign, so a fee value of "0.6" is shown as
                        // "0.6%" inside the sentence.
                        textTip.setText(String.format("技术服务费率%s%%,提现手续每笔最低1元", txConfig.getMytx_fee()));
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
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
     * Builds the password-verified withdrawal request. A bind id of "-1" sends ctype 2 with no
     * bind_id; any other id, for example "7", sends bind_id=7 and ctype 4. The name and card are
     * read even when their fields are hidden, and then they are whatever text those fields still
     * hold, trimmed.
     */
    private OkObject getTiXianOkObject() {
        String url = Constant.Url.app_member_lttxUp;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        if (Z_Data.tixian_bind_id.equals("-1")) {
            params.put("ctype", String.valueOf(2));
        } else {
            params.put("bind_id", Z_Data.tixian_bind_id);
            params.put("ctype", String.valueOf(4));
        }
        params.put("realname", editName.getText().toString().trim());
        params.put("bankcard", editBank.getText().toString().trim());
        params.put("num", editMoney.getText().toString().trim());
        return new OkObject(params, url);
    }

    /**
     * 支付宝的提现的加载
     *
     * @return
     */
    private OkObject getTiXianAlOkObject() {
        String url = Constant.Url.app_member_lttxUp;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        // The type depends on the radio state at send time: Alipay checked gives 3, bank checked
        // gives 1.
        params.put("ctype", String.valueOf(radioAliPay.isChecked() ? 3 : 1));//3支付宝  1银行卡
        params.put("num", editMoney.getText().toString().trim());
        return new OkObject(params, url);
    }

    /**
     * 支付宝一键提现获取支付宝授权接口
     *
     * @return
     */
    private OkObject getapp_pay_alipayAuthorizeOkObject() {
        // The server's answer to this request carries the signed parameter string that is handed
        // to AuthTask as authInfo.
        String url = Constant.Url.app_pay_alipayAuthorize;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        return new OkObject(params, url);
    }

    /**
     * 支付宝一键提现保存授权code
     *
     * @return
     */
    private OkObject getapp_pay_saveAuthorizeOkObject(String code) {
        // The code value is the "result" entry of the map returned by AuthTask.authV2.
        String url = Constant.Url.app_pay_saveAuthorize;
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("code", code);
        return new OkObject(params, url);
    }

    @OnClick({R.id.imageBack, R.id.btnTiXian, R.id.textAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.btnTiXian:
                radioAliPay.isChecked();
                // The checks run in order: empty text, the literal "0.", then a numeric zero test.
                // For example, "0.00" passes the first two and is stopped by the third because it
                // parses to 0.0.
                if (TextUtils.equals(editMoney.getText().toString().trim(), "")) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals(editMoney.getText().toString().trim(), "0.")) {
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Double.parseDouble(editMoney.getText().toString().trim()) == 0) {
                    Toast.makeText(this, "金额必须大于0", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A bind id of "-1" submits without asking for the pay password, through
                // aliPay() alone: it either starts Alipay authorization when no account is bound,
                // or sends the Alipay-type request. Any other id first checks that a pay password
                // is set and then verifies it, and only then submits.
                if (Z_Data.tixian_bind_id.equals("-1")) {
                    aliPay();
                } else {
                    checkPsw();
                }
                break;
            case R.id.textAll:
                // txConfig is set only after the config request succeeds; until then the tap does
                // nothing. The full balance string is copied as the amount.
                if (txConfig != null)
                    editMoney.setText(txConfig.getBalance());
                break;
        }
    }

    private void aliPay() {
        // Without the config (still loading, or its request failed) nothing is sent. A value of 0
        // means no Alipay account is bound, so authorization must happen first. Any other value
        // goes straight to the withdrawal request.
        if (txConfig == null) {
            return;
        }
        if (txConfig.getHad_bind_alipay() == 0) {   //未绑定支付宝
            // This dialog covers only the authorize-parameter request. It is cancelled as soon as
            // that request answers, before the Alipay authorization screen appears.
            showLoadingDialog();
            ApiClient.post(mContext, getapp_pay_alipayAuthorizeOkObject(), new ApiClient.CallBack() {

                @Override
                public void onSuccess(String response) {
                    LogUtil.LogShitou("--onSuccess", response + "");
                    cancelLoadingDialog();
                    try {
                        HttpResult<AliTiXian> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<AliTiXian>>() {
                        });
                        if (httpResult.getStatus() == 10000) {
                            // Declared final so the anonymous Runnable below can capture it.
                            final String authInfo = httpResult.getResult().getParam();
                            // AuthTask.authV2 blocks until the user leaves the Alipay
                            // authorization flow, so it runs on its own thread instead of the main
                            // thread. The true argument lets the SDK show its own loading view.
                            Runnable authRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造AuthTask 对象
                                    AuthTask authTask = new AuthTask(TiXianActivity.this);
                                    // 调用授权接口，获取授权结果
                                    Map<String, String> result = authTask.authV2(authInfo, true);
                                    // The save request is posted from the worker thread once
                                    // authV2 returns; the code it sends is the "result" entry of
                                    // the authorization map.
                                    ApiClient.post(mContext, getapp_pay_saveAuthorizeOkObject(result.get("result")), new ApiClient.CallBack() {
                                        /**
                                         * 请求成功回调
                                         *
                                         * @param response
                                         */
                                        @Override
                                        public void onSuccess(String response) {
                                            LogUtil.LogShitou("--onSuccess", response + "");
                                            cancelLoadingDialog();
                                            try {
                                                HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                                                });
                                                if (httpResult.getStatus() == 10000) {
                                                    // Only the local flag changes. Nothing is withdrawn
                                                    // here, so the user must tap the button again, and
                                                    // the next aliPay call then takes the withdrawal
                                                    // branch without authorizing again.
                                                    txConfig.setHad_bind_alipay(1);
                                                } else if (httpResult.getStatus() == 20000) {
                                                    ToLoginActivity.toLoginActivity(mContext);
                                                } else {
                                                    Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        /**
                                         * 请求失败回调
                                         */
                                        @Override
                                        public void onError() {
                                            cancelLoadingDialog();
                                            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            };

                            Thread authThread = new Thread(authRunnable);
                            authThread.start();
                        } else if (httpResult.getStatus() == 20000) {
                            ToLoginActivity.toLoginActivity(mContext);
                        } else {
                            Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError() {
                    cancelLoadingDialog();
                    Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {

                        // Sends the Alipay-type withdrawal from getTiXianAlOkObject with only the
                        // amount and the ctype chosen by the radio state. On status 10000
                        // MyDialog.dialogFinish shows the success message.
                        showLoadingDialog();
                        ApiClient.post(mContext, getTiXianAlOkObject(), new ApiClient.CallBack() {
                            /**
                             * 请求成功回调
                             *
                             * @param response
                             */
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.LogShitou("提现--onSuccess", response + "");
                                cancelLoadingDialog();
                                try {
                                    HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                                    });
                                    if (httpResult.getStatus() == 10000) {
                                        //提现申请成功
                                        MyDialog.dialogFinish(TiXianActivity.this, "申请提现成功");
                                    } else if (httpResult.getStatus() == 20000) {
                                        ToLoginActivity.toLoginActivity(mContext);
                                    } else {
                                        Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                                }
                            }

                            /**
                             * 请求失败回调
                             */
                            @Override
                            public void onError() {
                                cancelLoadingDialog();
                                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
        }

    }

    /**
     * The token is read from the ACacheX login cache instead of the inherited login field. If
     * nothing is cached, the request goes out without user_token.
     */
    private OkObject getPswOkObject() {
        String url = Constant.Url.ISSETPAYPASS;
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        return new OkObject(params, url);
    }

    /**
     * Same cached-token lookup as getPswOkObject, plus the password typed into the popup as
     * paypwd.
     */
    private OkObject getYanZhengOkObject(String psw) {
        String url = Constant.Url.CHECKPAYPWD;
        HashMap<String, String> params = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            params.put("user_token", login.getUser_token());
        }
        params.put("paypwd", psw);
        return new OkObject(params, url);
    }

    /**
     * 判断付款密码
     */
    private void checkPsw() {
        // Status 10000 is read as "a pay password is set", and the flow moves on to entering it.
        // Any status other than 10000 or 20000 is treated as no password yet and offers
        // SetTradePswActivity in setTrade mode. Once the password is set there, the user must tap
        // withdraw again, because nothing here resumes the withdrawal.
        showLoadingDialog();
        ApiClient.post(mContext, getPswOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.LogShitou("MineFragment--onSuccess", response + "");
                // This parse sits outside any try block, so every status branch below depends on a
                // response the parser can read.
                HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                });
                if (httpResult.getStatus() == 10000) {
                    cancelLoadingDialog();
                    yanZhengPsw();
                } else if (httpResult.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    cancelLoadingDialog();
                    new TwoBtnDialog(mContext, "未设置支付密码，是否立即设置", "去设置", "取消", new TwoBtnDialog.ClickListenerInterface() {

                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SetTradePswActivity.class);
                            intent.putExtra("type", EditPswType.setTrade);
                            startActivity(intent);
                        }

                        @Override
                        public void doCancel() {

                        }
                    }).show();
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(mContext);
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证密码
     */
    private void yanZhengPsw() {
        // The popup shows the trimmed amount with a yuan sign, so "12.5" appears as "¥12.5". It is
        // anchored to the bottom centre of the view with id tixianactivity.
        mPopEnterPassword = new PopEnterPassword(this, "¥" + editMoney.getText().toString().trim());
        mPopEnterPassword.showAtLocation(findViewById(R.id.tixianactivity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopEnterPassword.setOnMakeSureListener(new PopEnterPassword.OnMakeSureListener() {
            @Override
            public void makeSure(String password) {
                showLoadingDialog();
                // The popup stays open while the password is checked. It is dismissed only on
                // status 10000, so a wrong password leaves it up for another try after the server
                // message is shown.
                ApiClient.post(mContext, getYanZhengOkObject(password), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.LogShitou("SendBagActivity--onSuccess", response + "");
                        HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                        });
                        if (httpResult.getStatus() == 10000) {
                            mPopEnterPassword.dismiss();
                            // The loading dialog is shown again and left open on purpose.
                            // getData_tixian does not open its own dialog and closes this one in
                            // its callbacks.
                            showLoadingDialog();
                            getData_tixian();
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
            }
        });
    }

    /**
     * 零钱提现
     */
    private void getData_tixian() {
        // Expects the caller to have shown the loading dialog already, and cancels it in both
        // callbacks. It is reached only after the server has accepted the pay password.
        ApiClient.post(mContext, getTiXianOkObject(), new ApiClient.CallBack() {
            /**
             * 请求成功回调
             *
             * @param response
             */
            @Override
            public void onSuccess(String response) {
                LogUtil.LogShitou("提现--onSuccess", response + "");
                cancelLoadingDialog();
                try {
                    HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(response, new GenericType<HttpResult<Object>>() {
                    });
                    if (httpResult.getStatus() == 10000) {
                        //提现申请成功
                        MyDialog.dialogFinish(TiXianActivity.this, "申请提现成功");
                    } else if (httpResult.getStatus() == 20000) {
                        ToLoginActivity.toLoginActivity(mContext);
                    } else {
                        Toast.makeText(mContext, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 请求失败回调
             */
            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tv_genghuan)
    public void onViewClicked() {
        // The selection screen is started without a request code, so nothing comes back through
        // onActivityResult. This screen sees any change only by reading Z_Data again in onResume
        // and on the withdraw tap.
        startActivity(new Intent(this, Z_TiXian_Select_Activity.class));
    }
}
