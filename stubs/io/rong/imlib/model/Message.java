package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the IM SDK's message: content with its conversation, the local int id, sender,
 * direction, sent time (ms) and the local extra.
 */
public class Message implements Parcelable {
    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection;
    private MessageContent content;
    private long sentTime;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeSerializable(conversationType);
        dest.writeString(targetId);
        dest.writeString(senderUserId);
        dest.writeSerializable(messageDirection);
        dest.writeParcelable(content, flags);
        dest.writeLong(sentTime);
        dest.writeString(extra);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.messageId = in.readInt();
            m.conversationType = (Conversation.ConversationType) in.readSerializable();
            m.targetId = in.readString();
            m.senderUserId = in.readString();
            m.messageDirection = (MessageDirection) in.readSerializable();
            m.content = in.readParcelable(Message.class.getClassLoader());
            m.sentTime = in.readLong();
            m.extra = in.readString();
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** The received flags given to insertIncomingMessage. */
    public static class ReceivedStatus {
        /**
         * The flag is stored but never read back, unlike the IM SDK's ReceivedStatus, which
         * exposes it through getFlag and read checks.
         */
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }
    }
}
