/*
 * Sends a red-bag message into a RongIM conversation, then optionally a plain text message after
 * it. The red-bag message is built from the logged-in user cached on the device plus the caller's
 * ids. Both sends are queued one after the other without waiting, and both callbacks ignore the
 * outcome, so callers learn nothing of success or failure.
 */
package cn.rongcloud.im.ui.red;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.im.message.redbage.message.RedBagMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * 红包消息发送
 */

public class SendRedBagMsgCtr {
    public static void send(Context context, int fromUserId, int reciveId, String loginName, String targetId, Conversation.ConversationType conversationType, String about,String text) {
        // 红包信息

        Login userInformation = ACacheX.getAsObject(context,"app_zhuanxin", "login_zhuanxin", Login.class);
        // An empty or null about falls back to a fixed greeting. The cached image url, loginName,
        // the cached userid and username, then reciveId and fromUserId are passed in that order.
        RedBagMessage message = RedBagMessage.obtain(
                TextUtils.isEmpty(about) ? "恭喜发财，大吉大利" : about,
                 userInformation.getImage_url(),
                loginName,
                userInformation.getUserid(),
                userInformation.getUsername(),
                reciveId,
                fromUserId
        );

        // The second argument is the notification text for this message: the cached username
        // followed by a fixed phrase.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), userInformation.getUsername() + "发了一个红包", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
        // Only the exact empty string skips the text message. Null or blank text is still passed
        // on to TextMessage.obtain.
        if(!"".equals(text)) {
            TextMessage textmessage = TextMessage.obtain(text);
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, textmessage),  null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }
}
