/*
 * Shows the state of one money transfer from a chat message and lets its receiver accept it. The
 * intent supplies the transfer record, the original message, the local message id and time, and
 * the sender id. initData draws the amount, the start and end times, and either the done state or
 * a waiting state naming the receiver. The confirm button is shown only to that receiver and posts
 * the transfer id to the accept endpoint. On success the reply replaces the record and the screen
 * is redrawn; if the transfer is now done, the local message is marked, a broadcast goes out and a
 * reply message is sent back to the sender.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.db.Friend;
import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessage;
import cn.rongcloud.im.model.Traninfo;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.Arith;
import pellera.com.baselibrary.utils.DateTransforam;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class ShouKuanStatusActivity extends ZjbBaseActivity {
    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textAmount)
    TextView textAmount;
    @BindView(R.id.textStart)
    TextView textStart;
    @BindView(R.id.textDes)
    TextView textDes;
    @BindView(R.id.imageStatus)
    ImageView imageStatus;
    @BindView(R.id.textEnd)
    TextView textEnd;
    @BindView(R.id.btnSure)
    Button btnSure;


    /**
     * Transfer record taken from the intent and replaced by the server reply after acceptance.
     * initData and getOkObject both read it, so it must be non-null before either runs.
     */
    private Traninfo traninfo;// tid fuserid
    private ZhuanZhangMessage zhuanZhangMessage;
    /**
     * Local id of the chat message behind this transfer. It is 0 when the intent lacks it, and it
     * is only used by setMessageExtra.
     */
    private int msgId;
    /**
     * Payload of the "LingQU" broadcast that is sent after the message is marked.
     */
    private String msgTime;

    /**
     * Target id of the private conversation that receives the reply message.
     */
    private String sendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_shou_kuan);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        // The caller must supply these keys. A missing "bean" leaves traninfo null, and initData
        // then fails on its first line.
        traninfo = (Traninfo) intent.getSerializableExtra("bean");
        zhuanZhangMessage = intent.getParcelableExtra("bean1");
        msgId = intent.getIntExtra("msgId", 0);
        msgTime = intent.getStringExtra("msgTime");
        sendId = intent.getStringExtra("sendId");// 发送方 id
    }

    @Override
    protected void initData() {
        // The amount is a decimal string, so a null or non-numeric value throws here.
        textAmount.setText(Arith.formatFloatNumber(Double.parseDouble(traninfo.getAmount())));
        // ctime is in seconds and is scaled to milliseconds, so a value of 12 becomes 12000.
        textStart.setText(DateTransforam.stampToDateX(Long.parseLong(traninfo.getCtime()) * 1000));

        LogUtil.LogShitou("ShouKuanStatusActivity--initData", "getEtime " + traninfo.getEtime());
        // With no end time, INVISIBLE still keeps the view's space in the layout, unlike GONE.
        if (!TextUtils.isEmpty(traninfo.getEtime())) {
            textEnd.setText(DateTransforam.stampToDateX(Long.parseLong(traninfo.getEtime()) * 1000));
            textEnd.setVisibility(View.VISIBLE);
        } else {
            textEnd.setVisibility(View.INVISIBLE);
        }

        // Only "1" counts as done. Any other value, including null, takes the waiting branch.
        if (TextUtils.equals(traninfo.getStatus(), "1")) {
            // 成功
            imageStatus.setImageResource(R.drawable.zhuanzhang_success);
            textName.setText("已收款");
            textDes.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
        } else {
            imageStatus.setImageResource(R.drawable.zhuanzhang_wait);
            // The receiver's name arrives asynchronously. Until then, or on error, textName keeps
            // whatever it showed before.
            SealUserInfoManager.getInstance().getFriendByID(traninfo.getFuserid(), new SealUserInfoManager.ResultCallback<Friend>() {
                @Override
                public void onSuccess(Friend bean) {
                    textName.setText("待" + bean.getName() + "确认收款");
                }

                @Override
                public void onError(String errString) {

                }
            });
            textDes.setVisibility(View.VISIBLE);

            // Only the receiver (fuserid) may accept, so a sender viewing the same transfer sees
            // no button.
            if (TextUtils.equals(RongIMClient.getInstance().getCurrentUserId(), traninfo.getFuserid())) {
                // 可以收款 领取
                btnSure.setVisibility(View.VISIBLE);
            } else {
                // 不能收款 领取
                btnSure.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initRecyclerview() {

    }

    @OnClick({R.id.imageBack, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                onBackPressed();
                break;
            case R.id.btnSure:
                shouKuan();
                break;
        }
    }


    private OkObject getOkObject() {
        String url = Constant.Url.ACCEPTTRANS;
        HashMap<String, String> params = CMd.getParams();
        // The user token and the transfer id together identify which transfer this user accepts.
        params.put("user_token", login.getUser_token());
        params.put("tid", traninfo.getTid());
        return new OkObject(params, url);
    }


    private void shouKuan() {
        // 收款接口
        showLoadingDialog();
        // The loading dialog is closed in both callbacks, before the reply is handled.
        ApiClient.post(mContext, getOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou("ShouKuanStatusActivity--onSuccess", "" + json);
                cancelLoadingDialog();
                HttpResult<Traninfo> result = GsonUtils.parseToGenericObject(json, new GenericType<HttpResult<Traninfo>>() {
                });
                // 10000 means success and 20000 sends the user to login. Any other code shows the
                // server's message and leaves the screen unchanged.
                if (result.getStatus() == 10000) { //成功

                    // 重新获取状态并刷新
                    traninfo = result.getResult();
                    // Redraws the screen from the reply. If the status is still not "1", the
                    // screen stays in the waiting state and nothing is marked or sent.
                    initData();

                    if (TextUtils.equals(traninfo.getStatus(), "1")) {
                        // Stores "1" as the extra of the local message msgId. The "LingQU"
                        // broadcast is sent only after this succeeds, so listeners run after the
                        // mark is saved.
                        RongIMClient.getInstance().setMessageExtra(msgId, "1", new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                LogUtil.LogShitou("ShouKuanStatusActivity--onSuccess", "1111111111");
                                BroadcastManager.getInstance(mContext).sendBroadcast("LingQU", msgTime);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        // Copies the original message's amount, description, image, sender id and
                        // name, and adds "2" and the tid from the reply. It is sent whether or not
                        // setMessageExtra succeeds.
                        ZhuanZhangMessage message = ZhuanZhangMessage.obtain(zhuanZhangMessage.getAmount(), zhuanZhangMessage.getDes(), zhuanZhangMessage.getImgUrl(), zhuanZhangMessage.getSendUserId(), zhuanZhangMessage.getSendUserName(), "2", result.getResult().getTid());
                        // The push text is the user's name followed by "收款". Send failures are
                        // only logged and are not retried.
                        RongIM.getInstance().sendMessage(Message.obtain(sendId, Conversation.ConversationType.PRIVATE, message), login.getUsername() + "收款", null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                LogUtil.LogShitou("ShouKuanStatusActivity--onError", "" + errorCode.getMessage());
                            }
                        });
                    }
                } else if (result.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(mContext);
                } else {
                    Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // On a network failure traninfo is left unchanged and the button stays visible, so
                // the user can try again.
                cancelLoadingDialog();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
