/*
 * Lets the user build a red packet for a private or group conversation and pay for it through a
 * chain of server calls. The conversation type from the intent sets the mode: a private chat
 * always sends one packet of type single, while a group starts as lucky, shows a member count
 * fetched on a background thread, and can switch between lucky and equal. Two text watchers keep
 * redAmount, redNum and type in step, refresh the shown total and enable sending only within 200
 * per packet and 100 packets. Sending runs checkPsw, then yanZhengPsw, then getRedBag, each step
 * starting only when the previous request returns status 10000, and the screen finishes once the
 * packet request succeeds.
 */
package cn.rongcloud.im.ui.red;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.rongcloud.im.db.RedPacket;
import cn.rongcloud.im.finalvalue.EditPswType;
import cn.rongcloud.im.finalvalue.RedBagType;
import cn.rongcloud.im.server.SealAction;
import cn.rongcloud.im.server.network.http.HttpException;
import cn.rongcloud.im.server.response.GetGroupMemberResponse;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.wallet.SetTradePswActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.listener.MyTextWatcher;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.Arith;
import pellera.com.baselibrary.utils.KeyBoardUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;
import pellera.com.baselibrary.view.password.PopEnterAmount;
import pellera.com.baselibrary.view.password.PopEnterPassword;

/**
 * 发送红包
 */

public class SendBagActivity extends ZjbBaseActivity {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.textRedTypeLeft)
    TextView textRedTypeLeft;
    @BindView(R.id.textChange)
    TextView textChange;
    @BindView(R.id.textRedBagLeft)
    TextView textRedBagLeft;
    @BindView(R.id.editMoney)
    EditText editMoney;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.editMsg)
    EditText editMsg;
    @BindView(R.id.viewNum)
    LinearLayout viewNum;
    @BindView(R.id.textNum)
    TextView textNum;
    @BindView(R.id.editNum)
    EditText editNum;
    @BindView(R.id.viewRedBagType)
    LinearLayout viewRedBagType;
    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.layout_container)
    ViewFlipper layoutContainer;
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;

    /**
     * Value of the money field as last parsed; for type 3 it is the total, for types 1 and 2 it is
     * the amount of each packet, which setMoneyText multiplies by the count.
     */
    double redAmount = 0;       //输入的金额
    /**
     * Count from the count field, 0 while it is empty; the limit checks and totals treat 0 as 1 so
     * nothing is divided or multiplied by zero, but setMoneyText keeps sending disabled at 0.
     */
    int redNum = 0;             //红包个数
    /**
     * Overwritten in initViews for private and group chats and sent to the server as the packet
     * type; textChange flips it between lucky and equal.
     */
    int type = RedBagType.equal; //1私聊红包 2普通红包 3拼手气红包
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    /**
     * Password typed into the password popup, kept so getOkObject can send it again with the
     * packet request after it has been verified.
     */
    private String zhifuPwd;

    private PopEnterAmount mPopEnterAmount;
    /**
     * Kept as a field so the verify callback can dismiss the popup once the password is accepted.
     */
    private PopEnterPassword mPopEnterPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bag);
        // Must follow setContentView, since ButterKnife looks the bound views up by id in the
        // inflated layout.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void initIntent() {
        mTargetId = getIntent().getStringExtra("targetId");
        // initViews and both watchers switch on this value, so the caller has to supply the extra;
        // a missing one makes those switch statements throw a NullPointerException.
        mConversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("红包");
        tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.gray_d5d5d5));
        textTip.setVisibility(View.GONE);
        btnSend.setEnabled(false);      //刚进来的时候   不能点击发送红包按钮
        baseLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.redbagTop));
        layoutHead.setBackgroundColor(ContextCompat.getColor(mContext,R.color.redbagTop));

        // Any other conversation type keeps the default type with a count of 0, so setMoneyText
        // keeps the send button disabled.
        switch (mConversationType){
            case PRIVATE:
                // A private packet is always a single one, so the count is fixed at 1 and the
                // count and type controls are hidden; the shown total is then the amount times 1.
                redNum = 1;
                type = RedBagType.single;
                viewRedBagType.setVisibility(View.GONE);
                viewNum.setVisibility(View.GONE);
                textNum.setVisibility(View.GONE);
                break;

            case GROUP:
                redNum = 0;
                type = RedBagType.lucky;
                // The member lookup is a blocking network call, so it runs on a new thread and
                // only the text change is posted back with runOnUiThread; on an HttpException the
                // stack trace is printed and textNum is left as it was.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final GetGroupMemberResponse userInfo = new SealAction(mContext).getGroupMember(mTargetId,"红包");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textNum.setText("本群共"+userInfo.getResult().size()+"人");
                                }
                            });

                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The count controls show at once, while the member count text fills in whenever
                // the background lookup returns.
                viewRedBagType.setVisibility(View.VISIBLE);
                viewNum.setVisibility(View.VISIBLE);
                textNum.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initListener() {
        // The money field takes no focus or cursor, so the system keyboard never opens for it; its
        // text is set only by the keypad popup opened in onViewClicked, and each of those setText
        // calls fires the watcher below.
        editMoney.setCursorVisible(false);
        editMoney.setFocusable(false);
        editMoney.setFocusableInTouchMode(false);

        editMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable s) {
                //金额输入监听：小于等于0时禁用发送按钮，超过200元时作出提示并禁用发送按钮
                String string=s.toString().trim();
                LogUtil.LogShitou("SendBagActivity--afterTextChangedX",""+string);
                if (!TextUtils.isEmpty(string)){
                    // The keypad can leave a trailing dot, as in 12., which parseDouble reads as
                    // 12.0.
                    redAmount = Double.parseDouble(string);
                    LogUtil.LogShitou("SendBagActivity--afterTextChangedX",""+redAmount);
                    switch (mConversationType){
                        case PRIVATE:
                            // In a private chat there is one packet, so the amount itself is
                            // compared with the 200 limit.
                            if (redAmount>200){
                                btnSend.setEnabled(false);
                                textTip.setVisibility(View.VISIBLE);
                                textTip.setText(mContext.getString(R.string.ouer200));
                            }else {
                                // Zero or a negative amount disables sending without showing a
                                // tip.
                                if (Double.parseDouble(string) <= 0) {
                                    btnSend.setEnabled(false);
                                    textTip.setVisibility(View.GONE);
                                } else {
                                    btnSend.setEnabled(true);
                                    textTip.setVisibility(View.GONE);
                                }
                            }
                            break;

                        case GROUP:
                            // Limit check per packet: a lucky packet's total (type 3) is divided
                            // by the count, with a count of 0 treated as 1, while a normal
                            // packet's amount (type 2) already is each share. For example, 300
                            // over 2 lucky packets is 150 and passes; 300 each does not.
                            if (redAmount/(float)(type==RedBagType.lucky&&redNum>0?redNum:1)>200){
                                btnSend.setEnabled(false);
                                textTip.setVisibility(View.VISIBLE);
                                textTip.setText(mContext.getString(R.string.ouer200));
                            }else {
                                if (Double.parseDouble(string) <= 0) {
                                    btnSend.setEnabled(false);
                                    textTip.setVisibility(View.GONE);
                                } else {
                                    btnSend.setEnabled(true);
                                    textTip.setVisibility(View.GONE);
                                }
                            }
                            break;

                        default:
                            break;
                    }

                    // Runs after the checks above and can still turn the button off when redNum is
                    // 0, as in a group before any count is entered.
                    setMoneyText();
                }else {
                    // An empty field counts as amount 0, so the shown total drops to zero.
                    redAmount=0;
                    setMoneyText();
                }
            }
        });


        editNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable s) {
                String string=s.toString().trim();
                if (!TextUtils.isEmpty(string)){
                    redNum=Integer.parseInt(string);
                    // The 100-packet limit is checked before the per-packet limit, so its tip
                    // takes precedence when both are broken.
                    if (redNum>100){
                        btnSend.setEnabled(false);
                        textTip.setVisibility(View.VISIBLE);
                        textTip.setText("一次最多可发100个红包");
                    }else {
                        // Same per-packet rule as the amount watcher, checked again because a new
                        // count changes the share of a lucky total; 500 over 2 packets is 250 and
                        // fails, over 3 it is about 166.67 and passes.
                        if (redAmount/(float)(type==RedBagType.lucky&&redNum>0?redNum:1)>200){
                            btnSend.setEnabled(false);
                            textTip.setVisibility(View.VISIBLE);
                            textTip.setText(mContext.getString(R.string.ouer200));
                        }else {
                            // The count was parsed as an int above, so this disables sending for a
                            // count of 0 or less, and so does an amount not yet entered.
                            if (Double.parseDouble(string) <= 0 || redAmount <= 0) {
                                btnSend.setEnabled(false);
                                textTip.setVisibility(View.GONE);
                            } else {
                                btnSend.setEnabled(true);
                                textTip.setVisibility(View.GONE);
                            }
                        }
                    }

                    setMoneyText();
                }else {
                    redNum=0;
                    setMoneyText();
                }
            }
        });



    }

    /**
     * Shows the total to be paid: for types 1 and 2 the entered amount times the count (0 counts
     * as 1), e.g. 2.5 with 4 packets shows 10; for type 3 the entered amount itself, since it
     * already is the total.
     */
    private void setMoneyText(){
        switch (type){
            case RedBagType.single:     //私聊红包
                textMoney.setText(Arith.formatFloatNumber(Arith.mul(Double.valueOf(redAmount),Double.valueOf(redNum>0?redNum:1))));
                break;
            case RedBagType.equal:     //普通红包
                textMoney.setText(Arith.formatFloatNumber(Arith.mul(Double.valueOf(redAmount),Double.valueOf(redNum>0?redNum:1))));
                break;
            case RedBagType.lucky:     //拼手气红包
                textMoney.setText(Arith.formatFloatNumber(Double.valueOf(redAmount)));
                break;
            default:
                break;
        }
        // With no count the packet cannot be sent, so the button is forced off here whatever the
        // watchers decided, and the 200 tip appears only if the amount alone is above 200.
        if (redNum==0){
            if (redAmount>200){
                textTip.setVisibility(View.VISIBLE);
                textTip.setText(mContext.getString(R.string.ouer200));
            }else {
                textTip.setVisibility(View.GONE);
            }
            btnSend.setEnabled(false);
        }
    }

    /**
     * textChange can only be tapped in a group, because viewRedBagType is hidden for private
     * chats.
     */
    @OnClick({R.id.textChange, R.id.editMoney, R.id.btn_left, R.id.btnSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btnSend:
                checkPsw();
                break;
            case R.id.editMoney:
                // Hides a system keyboard the count field may have opened, so it does not cover
                // the keypad popup.
                KeyBoardUtils.closeKeybord(editNum,mContext);
                // A new keypad popup is made on each tap; its listener writes straight into
                // editMoney, which fires the amount watcher.
                mPopEnterAmount = new PopEnterAmount(this);
                //显示窗口
                //设置layout在PopupWindow中显示的位置
                mPopEnterAmount.showAtLocation(findViewById(R.id.payactivity),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                mPopEnterAmount.setOnKeyListener(new PopEnterAmount.OnKeyListener() {
                    @Override
                    public void getKey(String num) {
                        String string = editMoney.getText().toString().trim();
                        // Keypad rules: a leading dot becomes 0., a 0 after a lone 0 becomes 0., a
                        // second dot is dropped, and digits stop at two decimals because the part
                        // from the dot must not yet be 3 long, so 12.3 plus 4 gives 12.34 but
                        // 12.34 plus 5 stays 12.34.
                        if (num.equals(".") && string.length() == 0) {
                            string = "0" + num;
                        } else if (num.equals("0") && string.equals("0")) {
                            string = "0" + ".";
                        } else if (string.contains(".") && num.equals(".")) {
                            //已有小数点时忽略
                        } else {
                            if (string.contains(".")) {
                                int i = string.indexOf(".");
                                if (string.substring(i).length() != 3) {
                                    string = string + num;
                                }
                            } else {
                                string = string + num;
                            }
                        }

                        editMoney.setText(string);
                    }
                    @Override
                    public void delKey() {
                        String string = editMoney.getText().toString().trim();
                        // Removes the last character; the emptiness check keeps substring from
                        // running on an empty string.
                        if (!TextUtils.isEmpty(string) && string.length() > 0) {
                            string = string.substring(0, string.length() - 1);
                            editMoney.setText(string);
                        }
                    }
                });
                break;
            case R.id.textChange:
                //改变当前选择红包的总类
                if (type==RedBagType.lucky){
                    type=RedBagType.equal;
                    textRedTypeLeft.setText("当前为普通红包");
                    textChange.setText("改为拼手气红包");
                    textRedBagLeft.setText("单个金额");

                    if (redAmount>0){
                        // Switching to type 2 turns the total into the amount of each packet, e.g.
                        // 10 over 4 packets becomes 2.5; the watcher then updates redAmount and
                        // rechecks the limits.
                        editMoney.setText(Arith.formatFloatNumber(Arith.div(Double.valueOf(redAmount),Double.valueOf(redNum>0?redNum:1))));
                    }
                }else {
                    type=RedBagType.lucky;
                    textRedTypeLeft.setText("当前为拼手气红包");
                    textChange.setText("改为普通红包");
                    textRedBagLeft.setText("总金额");

                    // Switching to type 3 turns the per-packet amount back into a total: 2.5 with
                    // 4 packets becomes 10. Either way a count of 0 counts as 1.
                    if (redAmount>0){
                        editMoney.setText(Arith.formatFloatNumber(Double.valueOf(redAmount*(redNum>0?redNum:1))));
                    }
                }
                break;
        }
    }

    /**
     * Builds the request that asks whether a payment password is set, from CMd's base parameters
     * plus the cached login token when one is stored; with no cached login the token is left out.
     */
    private OkObject getPswOkObject() {
        String url = Constant.Url.ISSETPAYPASS;
        HashMap<String, String> map = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            map.put("user_token", login.getUser_token());
        }
        return new OkObject(map, url);
    }

    //判断是否有支付密码
    private void checkPsw() {
        KeyBoardUtils.closeKeybord(editNum,mContext);
        showLoadingDialog();
        // Status 10000 goes on to the password popup, 20000 sends the user to the login screen,
        // and any other status is taken as no password set and offers to open SetTradePswActivity.
        ApiClient.post(mContext, getPswOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("MineFragment--onSuccess", "" + result);
                HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                });
                if (httpResult.getStatus() == 10000) {
                    cancelLoadingDialog();
                    yanZhengPsw();
                } else if (httpResult.getStatus() == 20000) {
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                }else {
                    cancelLoadingDialog();
                    // Confirming only opens the password screen with type setTrade; after setting
                    // a password the user has to tap send again.
                    new TwoBtnDialog(mContext, "未设置支付密码，是否立即设置", "去设置", "取消", new TwoBtnDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(mContext, SetTradePswActivity.class);
                            intent.putExtra("type",EditPswType.setTrade);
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
     * Same base parameters and token as getPswOkObject, plus the typed password under paypwd.
     */
    private OkObject getYanZhengOkObject(String pwd) {
        String url = Constant.Url.CHECKPAYPWD;
        HashMap<String, String> map = CMd.getParams();
        Login login = ACacheX.getAsObject(mContext, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            map.put("user_token", login.getUser_token());
        }
        map.put("paypwd", pwd);
        return new OkObject(map, url);
    }

    private void yanZhengPsw() {
        // The popup shows the text of textMoney after a ¥ sign, so it reflects the last total
        // computed by setMoneyText.
        mPopEnterPassword = new PopEnterPassword(this, "¥" + textMoney.getText().toString().trim());
        //显示窗口
        //设置layout在PopupWindow中显示的位置
        mPopEnterPassword.showAtLocation(findViewById(R.id.payactivity),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopEnterPassword.setOnMakeSureListener(new PopEnterPassword.OnMakeSureListener() {
            @Override
            public void makeSure(final String psw) {
                showLoadingDialog();
                // Stored before the check so getOkObject can send the same password once
                // verification passes.
                zhifuPwd = psw;
                ApiClient.post(mContext, getYanZhengOkObject(psw), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.LogShitou("SendBagActivity--onSuccess", "" + result);
                        HttpResult<Object> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<Object>>() {
                        });
                        // On success the loading dialog stays up; getRedBag shows it again and
                        // cancels it when its own request returns.
                        if (httpResult.getStatus() == 10000) {
                            mPopEnterPassword.dismiss();
                            getRedBag();
                        } else if (httpResult.getStatus() == 20000) {
                            cancelLoadingDialog();
                            ToLoginActivity.toLoginActivity(mContext);
                        }else {
                            cancelLoadingDialog();
                            // On any other status the server message is shown and the password
                            // popup stays open for another try.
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
     * Packs the packet request: amount is redAmount as entered, so the total for type 3 and the
     * amount of each packet for type 2, plus the type, the verified password and the message, with
     * a default greeting when the message is blank. Private packets go to fuserid with nums 1,
     * group packets to gid with nums set to redNum.
     */
    private OkObject getOkObject() {
        String url = Constant.Url.GETREDPACKET;
        HashMap<String, String> map = CMd.getParams();
        map.put("user_token", login.getUser_token());
        map.put("amount", String.valueOf(redAmount));
        map.put("bets", "3,1");
        map.put("type", String.valueOf(type));
        map.put("paypwd", zhifuPwd);
        map.put("rpmeno", TextUtils.isEmpty(editMsg.getText().toString().trim()) ? "恭喜发财，大吉大利" : editMsg.getText().toString().trim());

        switch (mConversationType){
            case PRIVATE:
                map.put("fuserid",mTargetId);
                map.put("nums",String.valueOf(1));
                break;
            case GROUP:
                map.put("nums",String.valueOf(redNum));
                map.put("gid",mTargetId);
                break;

            default:
                break;

        }

        if (isLogin) {
            map.put("user_token", login.getUser_token());
        }
        return new OkObject(map, url);
    }

    private void getRedBag() {
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.LogShitou("SendBagActivity--onSuccess", "" + result);
                // The loading dialog is cancelled before parsing so it closes whatever status
                // comes back; 10000 passes the returned RedPacket to send, 20000 goes to login and
                // any other status shows the server message.
                cancelLoadingDialog();
                HttpResult<RedPacket> httpResult = GsonUtils.parseToGenericObject(result, new GenericType<HttpResult<RedPacket>>() {
                });
                if (httpResult.getStatus() == 10000) {
                    RedPacket redPacket = httpResult.getResult();
                    send(redPacket);
                } else if (httpResult.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                }else {
                    KeyBoardUtils.closeKeybord(editMsg,mContext);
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

    /**
     * Reached only after a successful packet request; closes the keyboard of the message field and
     * finishes this screen.
     */
    private void send(RedPacket redPacket){
        KeyBoardUtils.closeKeybord(editMsg,mContext);
        finish();
    }

}
