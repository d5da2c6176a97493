package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Stand-in for the IM SDK's send callback holder. */
public interface IRongCallback {
    /** onAttached when the message is kept locally, then onSuccess or onError from the IM relay. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
