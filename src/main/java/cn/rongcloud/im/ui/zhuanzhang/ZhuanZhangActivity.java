/*
 * Runs a money transfer screen for one chat target. It loads the target's name and avatar, takes
 * an amount from a custom keypad and an optional note from a dialog, then makes three server calls
 * in a fixed order before posting a chat message. checkPsw asks whether a payment password exists,
 * yanZhengPsw checks the password the user types, and zhuanZhang submits the transfer; each step
 * starts the next only on status 10000. Fields carry state between the steps: mTargetId from the
 * intent, inputPwd holding the typed password, and editAmount's text, which is read again at each
 * step. Status 20000 at any step opens the login screen. Other statuses show the server's message,
 * except in checkPsw, where they offer to set a payment password.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.db.SearchBean;
import cn.rongcloud.im.finalvalue.EditPswType;
import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessage;
import cn.rongcloud.im.model.Dotransfer;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.ui.wallet.SetTradePswActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.listener.MyTextWatcher;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.KeyBoardUtils;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;
import pellera.com.baselibrary.view.dialog.EditDialog;
import pellera.com.baselibrary.view.dialog.TwoBtnDialog;
import pellera.com.baselibrary.view.password.PopEnterAmount;
import pellera.com.baselibrary.view.password.PopEnterPassword;

public class ZhuanZhangActivity extends ZjbBaseActivity {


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
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.textNickName)
    TextView textNickName;
    @BindView(R.id.editAmount)
    EditText editAmount;
    @BindView(R.id.textDes)
    TextView textDes;
    @BindView(R.id.btnZhuanZhang)
    Button btnZhuanZhang;
    @BindView(R.id.textMark)
    TextView textMark;

    /**
     * Id of the user who receives the transfer, read from the "targetId" extra. It is sent as
     * userid when loading the profile and as fuserid in the transfer request, and it is also the
     * target of the chat message.
     */
    private String mTargetId;
    /**
     * Conversation type read from the "conversationType" extra and used only when the transfer
     * message is sent. The cast assumes the extra was stored as a Conversation.ConversationType.
     */
    private Conversation.ConversationType mConversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_zhang);
        // Binding must happen before the inherited init() runs, so that any view access during
        // init finds the fields already set.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {
        mTargetId=getIntent().getStringExtra("targetId");
        mConversationType= (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("转账");
        textMark.setVisibility(View.GONE);
        // The amount field has no cursor and cannot take focus, so the system keyboard never opens
        // for it. Its text changes only through the PopEnterAmount handlers in onViewClicked, and
        // a tap still reaches that method through its click listener.
        editAmount.setCursorVisible(false);
        editAmount.setFocusable(false);
        editAmount.setFocusableInTouchMode(false);

    }

    @Override
    protected void initListener() {
        // A note that is not blank after trim is shown, and the link text changes to the edit
        // label. A blank note hides textMark and restores the add-note prompt, so a note made only
        // of spaces counts as no note.
        textMark.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChangedX(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    textMark.setVisibility(View.VISIBLE);
                    textDes.setText("修改");
                }else {
                    textMark.setVisibility(View.GONE);
                    textDes.setText("添加转账说明");
                }
            }
        });
    }

    /**
     * Uses the token from the inherited login field, whereas getPswOkObject and
     * getYanZhengOkObject load the Login from ACacheX instead.
     */
    private OkObject getUserOkObject(){
        String url= Constant.Url.GETUSERINFO;
        HashMap<String,String> params= CMd.getParams();
        params.put("user_token",login.getUser_token());
        params.put("userid",mTargetId);
        return new OkObject(params,url);
    }

    @Override
    protected void initData() {
        // Both the success and the error callback dismiss this dialog.
        LoadDialog.show(mContext);
        ApiClient.post(mContext, getUserOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String t) {
                LogUtil.LogShitou("WalletActivity--onSuccess",""+t);
                LoadDialog.dismiss(mContext);
                try {
                    // Parsing sits inside try, so a malformed body or a missing result shows the
                    // generic data-error toast instead of throwing out of the callback.
                    HttpResult<SearchBean> httpResult = GsonUtils.parseToGenericObject(t,new GenericType<HttpResult<SearchBean>>() {});
                    if (httpResult.getStatus()==10000){
                        SearchBean userBean=httpResult.getResult();
                        // Shows the remark name the current user gave the target.
                        // TextUtils.isEmpty also treats null as empty, so a missing remark falls
                        // back to the username.
                        if (TextUtils.isEmpty(userBean.getRemarks())){
                            textNickName.setText(userBean.getUsername());
                        }else{
                            textNickName.setText(userBean.getRemarks());
                        }
                        GlideApp.with(mContext).load(userBean.getImage_url()).centerCrop().placeholder(R.mipmap.ic_empty).into(imageLogo);
                    }else if (httpResult.getStatus()==20000){
                        ToLoginActivity.toLoginActivity(mContext);
                    }else {
                        ToastUtils.showToast(mContext,httpResult.getMsg());
                    }
                }catch (Exception e){
                    ToastUtils.showToast(mContext,"数据出错");
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(mContext);
                Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initSP() {

    }

    @OnClick({R.id.btn_left, R.id.textDes, R.id.btnZhuanZhang,R.id.editAmount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.editAmount:
                //填写转账金额
                mPopEnterAmount=new PopEnterAmount(this);
                // A new keypad popup is created on each tap and anchored at the bottom of the view
                // with id payactivity.
                mPopEnterAmount.showAtLocation(findViewById(R.id.payactivity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mPopEnterAmount.setOnKeyListener(new PopEnterAmount.OnKeyListener() {
                    @Override
                    public void getKey(String key) {
                        String value = editAmount.getText().toString().trim();
                        // Key rules, traced: a dot into an empty field gives "0.", and a 0 after a
                        // lone "0" also gives "0.", so typing 0 twice never produces "00". A
                        // second dot is ignored. After a dot, a digit is appended only while fewer
                        // than two digits follow it: "12.3" plus 4 gives "12.34", but "12.34" plus
                        // 5 stays "12.34" because value.substring(i) is ".34", whose length is 3.
                        if (key.equals(".") && value.length()==0){
                            value = "0.";
                        }else if (key.equals("0") && value.equals("0")){
                            value = "0.";
                        }else if (value.contains(".") && key.equals(".")) {
                        }else if (value.contains(".")){
                            int i = value.indexOf(".");
                            if (value.substring(i).length()==3){
                            }else {
                                value = value + key;
                            }
                        }else {
                            value = value + key;
                        }
                        editAmount.setText(value);
                    }
                    @Override
                    public void delKey() {
                        // Removes the last character, so "12.3" becomes "12.". An empty field is
                        // left as it is.
                        String value = editAmount.getText().toString().trim();
                        if (!TextUtils.isEmpty(value) && value.length()>0){
                            editAmount.setText(value.substring(0, value.length()-1));
                        }
                    }
                });
                break;
            case R.id.textDes:
                //添加转账说明或修改转账说明
                EditDialog editDialog=new EditDialog(mContext, "添加转账说明", "最多输入10个字符", "确定", "取消", new EditDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String des) {
                        KeyBoardUtils.closeKeybord(editAmount,mContext);
                        textMark.setText(des);
                    }

                    @Override
                    public void doCancel() {

                    }

                });
                editDialog.show();
                break;
            case R.id.btnZhuanZhang:
                //转账
                if (TextUtils.isEmpty(editAmount.getText().toString().trim())){
                    ToastUtils.showToast(mContext,"转账金额不能为空");
                    return;
                }
                double value=Double.parseDouble(editAmount.getText().toString().trim());
                if (value<=0){
                    ToastUtils.showToast(mContext,"转账金额必须大于0");
                    return;
                }
                // Starts the chain of three calls. The amount is not passed along; later steps
                // read it again from editAmount.
                checkPsw();

                break;
        }
    }

    private OkObject getPswOkObject(){
        String url= Constant.Url.ISSETPAYPASS;
        HashMap<String,String> params= CMd.getParams();
        // Reads the Login from the ACacheX cache. If none is cached, the request is sent without
        // user_token.
        Login login= ACacheX.getAsObject(mContext,"app_zhuanxin","login_zhuanxin",Login.class);
        if (login!=null){
            params.put("user_token",login.getUser_token());
        }
        return new OkObject(params,url);
    }

    /**
     * Status 10000 means a payment password exists, and the flow moves on to yanZhengPsw. Any
     * status other than 10000 and 20000 is taken as no password set, and the dialog offers
     * SetTradePswActivity with type EditPswType.setTrade. Nothing resumes after that screen
     * closes, so the user must tap transfer again.
     */
    private void checkPsw(){
        showLoadingDialog();
        ApiClient.post(mContext, getPswOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String t) {
                LogUtil.LogShitou("MineFragment--onSuccess",""+t);
                HttpResult httpResult = GsonUtils.parseToGenericObject(t,new GenericType<HttpResult<Object>>() {});
                if (httpResult.getStatus()==10000){
                    //有支付密码
                    cancelLoadingDialog();
                    //验证密码
                    yanZhengPsw();
                }else if (httpResult.getStatus()==20000){
                    cancelLoadingDialog();
                    ToLoginActivity.toLoginActivity(mContext);
                }else {
                    cancelLoadingDialog();
                    TwoBtnDialog callDialog=new TwoBtnDialog(mContext, "未设置支付密码，是否立即设置", "去设置", "取消", new TwoBtnDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            Intent intent=new Intent();
                            intent.setClass(mContext, SetTradePswActivity.class);
                            //跳转设置
                            intent.putExtra("type",EditPswType.setTrade);
                            startActivity(intent);
                        }
                        @Override
                        public void doCancel() {

                        }
                    });
                    callDialog.show();
                }
            }

            @Override
            public void onError() {
                LoadDialog.dismiss(mContext);
                Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The popups are held in fields so their callbacks can reach them. mPopEnterPassword is
     * dismissed once the password has been verified.
     */
    private PopEnterAmount mPopEnterAmount;
    private PopEnterPassword mPopEnterPassword;

    /**
     * Uses the same cached-login lookup as getPswOkObject and adds the typed password as paypwd.
     */
    private OkObject getYanZhengOkObject(String pwd){
        String url= Constant.Url.CHECKPAYPWD;
        HashMap<String,String> params= CMd.getParams();
        Login login= ACacheX.getAsObject(mContext,"app_zhuanxin","login_zhuanxin",Login.class);
        if (login!=null){
            params.put("user_token",login.getUser_token());
        }
        params.put("paypwd",pwd);
        return new OkObject(params,url);
    }
    /**
     * 验证密码
     */
    private void yanZhengPsw(){
        String  totalNum = editAmount.getText().toString().trim();
        // The sheet shows the amount as typed, with a ¥ prefix, for example "¥12.3".
        mPopEnterPassword = new PopEnterPassword(this, "¥" + totalNum);
        mPopEnterPassword.showAtLocation(findViewById(R.id.payactivity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopEnterPassword.setOnMakeSureListener(new PopEnterPassword.OnMakeSureListener() {
            @Override
            public void makeSure(String et) {
                // The password is saved before the check because getOkObject sends it again as
                // paypwd with the transfer.
                inputPwd=et;
                showLoadingDialog();
                ApiClient.post(mContext, getYanZhengOkObject(et), new ApiClient.CallBack() {
                    @Override
                    public void onSuccess(String t) {
                        LogUtil.LogShitou("SendBagActivity--onSuccess",""+t);
                        HttpResult httpResult = GsonUtils.parseToGenericObject(t,new GenericType<HttpResult<Object>>() {});
                        // On success this loading dialog is not cancelled here; zhuanZhang shows
                        // it again and cancels it in its own callback.
                        if (httpResult.getStatus() == 10000){
                            //成功,开始转账
                            mPopEnterPassword.dismiss();
                            //转账
                            zhuanZhang();
                        } else if (httpResult.getStatus()==20000){
                            cancelLoadingDialog();
                            ToLoginActivity.toLoginActivity(mContext);
                        } else{
                            cancelLoadingDialog();
                            Toast.makeText(mContext,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError() {
                        cancelLoadingDialog();
                        Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    /**
     * Empty until the password sheet confirms; getOkObject reads it when the transfer request is
     * built.
     */
    private String inputPwd="";
    //dotransfer	单笔转账
    private OkObject getOkObject(){
        // The amount is passed through parseDouble before it is sent, so "12.30" goes out as
        // "12.3" and "5" as "5.0".
        String url= Constant.Url.DOTRANSFER;
        HashMap<String,String> params= CMd.getParams();
        params.put("user_token",login.getUser_token());

//        amount	float	转账金额
        params.put("amount",String.valueOf(Double.parseDouble(editAmount.getText().toString().trim())));
//        paypwd	string	支付密码
        params.put("paypwd",inputPwd);
//        fuserid	int	转账用户userid
        params.put("fuserid",mTargetId);
        return new OkObject(params,url);
    }
    /**
     * Submits the transfer. On status 10000 it looks up the target as a friend to build the chat
     * message. The server has already completed the transfer before any messaging starts, so
     * neither failure path below repeats it.
     */
    private void zhuanZhang() {
        showLoadingDialog();
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String t) {
                LogUtil.LogShitou("ZhuanZhangActivity--onSuccess",""+t);
                // Cancelled first, so every status branch below leaves the dialog closed.
                cancelLoadingDialog();
                HttpResult<Dotransfer> httpResult = GsonUtils.parseToGenericObject(t,new GenericType<HttpResult<Dotransfer>>() {});
                if (httpResult.getStatus()==10000){
                    //转账成功，发送转账消息
                    SealUserInfoManager.getInstance().getFriendByID(mTargetId, new SealUserInfoManager.ResultCallback<Friend>() {
                        @Override
                        public void onSuccess(Friend friend) {
                            // The message carries the normalized amount and the note. When the
                            // note is blank, it carries a default text built from the friend's
                            // name instead. It also carries the sender's avatar, id and username
                            // from login, the literal "0", and the transfer id from the server's
                            // Dotransfer result.
                            ZhuanZhangMessage zhuanZhangMessage=ZhuanZhangMessage.obtain(String.valueOf(Double.parseDouble(editAmount.getText().toString().trim())), TextUtils.isEmpty(textMark.getText().toString().trim())?"向"+friend.getName()+"转账":textMark.getText().toString().trim(),login.getImage_url(),login.getUserId(),login.getUsername(),"0",httpResult.getResult().getTid());
                            // The second argument is the push text: the sender's username followed
                            // by a fixed suffix. No push data is attached.
                            RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, zhuanZhangMessage), login.getUsername() + "转账", null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {
                                    //转账成功
                                    Intent intent=new Intent();
                                    // The success screen receives the amount as typed, not the
                                    // normalized value, so "12.30" arrives as "12.30". finish()
                                    // removes this screen so that Back does not return to it.
                                    intent.setClass(mContext,ZhuanZhangSuccessActivity.class);
                                    intent.putExtra("id",mTargetId);
                                    intent.putExtra("value",editAmount.getText().toString().trim());
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    // The transfer has already succeeded on the server at this
                                    // point; only the chat message failed. The screen closes so
                                    // that the transfer is not made again.
                                    ToastUtils.showToast(mContext,"转账成功，转账消息发送失败");
                                    finish();
                                }
                            });
                        }

                        // If the friend lookup fails, no message is sent; the transfer is done,
                        // so the screen closes the same way.
                        @Override
                        public void onError(String errString) {
                            ToastUtils.showToast(mContext,"转账成功，转账消息发送失败");
                            finish();
                        }
                    });

                }else if (httpResult.getStatus()==20000){
                    ToLoginActivity.toLoginActivity(mContext);
                }else {
                    Toast.makeText(mContext,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                cancelLoadingDialog();
                Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
