/*
 * Sends the signed-in user's own contact card into a chat, then opens that chat and closes the
 * calling screen. The card data comes from the local cache, and the sender id comes from the IM
 * client.
 */
package cn.rongcloud.im.ctrbag;

import android.app.Activity;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.ACacheX;

public class ShareSelfCtr {
    public static void share(final Activity context, String targetId, Conversation.ConversationType conversationType, String title) {
        Login login= ACacheX.getAsObject(context,"app_zhuanxin","login_zhuanxin",Login.class);
        // The card carries the cached user's id, name and avatar. The fourth argument is the IM
        // client's current user id, and the last argument is left empty.
        ContactMessage contactMessage = ContactMessage.obtain(login.getUserid(),login.getUsername(),login.getImage_url(),RongIMClient.getInstance().getCurrentUserId(),login.getUsername(),"");
        final Message myMessage = Message.obtain(targetId, conversationType, contactMessage);

        // Sending is asynchronous and every callback is empty, so the conversation opens below
        // without waiting for the send result or reporting it. The string is the push text, and
        // the push data is null.
        RongIM.getInstance().sendMessage(myMessage, "发送了自己的名片", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {

            }
        });
        RongIM.getInstance().startConversation(context, conversationType, targetId, title);
        // Finishing the calling activity leaves the opened conversation on top.
        context.finish();
    }
}
