/*
 * Writes a per-conversation boolean to one of two IM client settings, do-not-disturb or pinning.
 * Each method makes one asynchronous call and ignores its success result, so the caller's own UI
 * must already show the new state. Only an error reaches the user, as a toast on the context
 * passed in.
 */
package cn.rongcloud.im.server.utils;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Writes a conversation's do-not-disturb and pin flags to the IM client; a failure is shown as a
 * toast.
 */
public class OperationRong {

    /**
     * 消息免打扰: true silences the conversation, false lets it notify again.
     */
    public static void setConverstionNotif(final Context context, Conversation.ConversationType conversationType, String targetId, boolean state) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY; there is no third state to choose.
        Conversation.ConversationNotificationStatus status = state
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        // This returns at once and the callback runs later, which is why context is captured as
        // final for the toast.
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // Both settings show the same fixed text, so the toast does not say which
                        // one failed.
                        NToast.shortToast(context, "设置失败");
                    }
                });
    }

    /**
     * 会话置顶
     */
    public static void setConversationTop(final Context context, Conversation.ConversationType conversationType, String targetId, boolean state) {
        // state is passed through unchanged: true pins the conversation, false unpins it.
        RongIM.getInstance().setConversationToTop(conversationType, targetId, state, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                NToast.shortToast(context, "设置失败");
            }
        });
    }
}
