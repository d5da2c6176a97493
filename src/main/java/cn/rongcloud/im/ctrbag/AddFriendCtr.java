/*
 * Sends a friend request to one target user. add shows an edit dialog and passes the entered text
 * to addX. addX checks the network, builds a default message from the stored login nickname when
 * the text is empty, and then calls addFriend. addFriend posts the request with the cached login
 * token. When the server reports success, it broadcasts a friend-list refresh and removes the
 * target from the IM client blacklist; unless type is 1, it then sends the target a private
 * addFriend command message. The addFriendMessage field carries the text from addX to the request
 * builder, so addX must run before getAddOkObject.
 */
package cn.rongcloud.im.ctrbag;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.utils.CommonUtils;
import cn.rongcloud.im.server.utils.NToast;
import cn.rongcloud.im.server.widget.DialogWithYesOrNoUtils;
import cn.rongcloud.im.server.widget.LoadDialog;
import cn.rongcloud.im.ui.ToLoginActivity;
import cn.rongcloud.im.utils.CMd;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.HashMap;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.LogUtil;
import pellera.com.baselibrary.utils.ToastUtils;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

public class AddFriendCtr {

    /**
     * Target user id; addX sends nothing when it is empty.
     */
    String mFriendId;
    String userid;
    /**
     * Only the value 1 changes behaviour: it skips the addFriend command message after a
     * successful request, and any other value sends it.
     */
    int type;
    Context context;

    public AddFriendCtr(Context context, String mFriendId, String userid, int type) {
        this.context = context;
        this.mFriendId = mFriendId;
        this.userid = userid;
        this.type = type;
    }


    /**
     * Only executeEditEvent acts, passing the typed text to addX; the confirm and password
     * callbacks do nothing.
     */
    public void add() {
        DialogWithYesOrNoUtils.getInstance().showAddFriendEditDialog(context, context.getString(R.string.add_text), context.getString(R.string.add_friend), new DialogWithYesOrNoUtils.DialogCallBack() {

            @Override
            public void executeEvent() {

            }

            @Override
            public void executeEditEvent(String msg) {
                addX(msg);
            }

            @Override
            public void updatePassword(String oldPassword, String newPassword) {

            }

        });
    }


    /**
     * Written by addX and read by getAddOkObject when the request parameters are built; it stays
     * null until addX runs.
     */
    private String addFriendMessage;

    public void addX(String msg) {

        if (CommonUtils.isNetworkConnected(context)) {
            addFriendMessage = msg;
            // An empty entry falls back to the formatted invite text, built from the nickname
            // saved under loginnickname in the config preferences, or from an empty nickname if
            // none is stored.
            if (TextUtils.isEmpty(addFriendMessage)) {
                addFriendMessage = context.getString(R.string.inivte_firend_descprtion_format, context.getSharedPreferences("config",
                        Context.MODE_PRIVATE).getString(
                        "loginnickname", ""));
            }
            // This check runs after the message is set, so a missing id still leaves
            // addFriendMessage filled but sends no request.
            if (!TextUtils.isEmpty(mFriendId)) {
                LoadDialog.show(context);
                addFriend();
            } else {
                NToast.shortToast(context, "id is null");
            }
        } else {
            NToast.shortToast(context, R.string.network_not_available);
        }
    }

    /**
     * Starts from the shared parameters of CMd.getParams; user_token is added only when a cached
     * login exists, so the request can go out without it.
     */
    private OkObject getAddOkObject() {
        String url = Constant.Url.MEMBER_ADDFRIENDS;
        HashMap<String, String> param = CMd.getParams();
        Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login != null) {
            param.put("user_token", login.getUser_token());
        }
        param.put("f_userid", mFriendId);
        param.put("userid", userid);
        param.put("message", addFriendMessage);
        return new OkObject(param, url);
    }


    private void addFriend() {

        LoadDialog.show(context);
        // Both callbacks dismiss the loading dialog, so it closes on a server reply and on a
        // failed request alike.
        ApiClient.post(context, getAddOkObject(), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.LogShitou("SearchFriendActivity--onSuccess", data + "");
                LoadDialog.dismiss(context);
                HttpResult<Object> response = GsonUtils.parseToGenericObject(data, new GenericType<HttpResult<Object>>() {
                });
                // Status 10000 takes the success path, 20000 opens the login screen, and any other
                // status shows the server's msg text.
                if (response.getStatus() == 10000) {
                    ToastUtils.showToast(context, "好友申请已发出");
                    BroadcastManager.getInstance(context).sendBroadcast("update_friend");//  跟新好友列表
                    // The blacklist removal starts only after the server accepts the request, and
                    // the command message is sent only once the removal succeeds; a failed removal
                    // is ignored.
                    RongIMClient.getInstance().removeFromBlacklist(mFriendId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            Login login = ACacheX.getAsObject(context, "app_zhuanxin", "login_zhuanxin", Login.class);
                            // The command has the name addFriend and empty data, and it goes to
                            // the target in a private conversation.
                            CommandMessage commandMessage = CommandMessage.obtain("addFriend", "");
                            LogUtil.LogShitou("SearchActivity--onSuccess", "移除黑名单");
                            if (type != 1) {
                                RongIM.getInstance().sendMessage(Message.obtain(mFriendId, Conversation.ConversationType.PRIVATE, commandMessage), login.getUsername(), null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        LogUtil.LogShitou("SearchActivity--onSuccess", "111111111111");
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        LogUtil.LogShitou("SearchActivity--onError", errorCode.getMessage() + "");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }


                    });
                } else if (response.getStatus() == 20000) {
                    ToLoginActivity.toLoginActivity(context);
                } else {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {

                // On a network failure there is no broadcast, blacklist change or IM message, only
                // the generic failure toast.
                LoadDialog.dismiss(context);
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
