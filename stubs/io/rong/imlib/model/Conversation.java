package io.rong.imlib.model;

import java.io.Serializable;

/** Stand-in for the IM SDK's conversation: type and target, pinned flag and latest message. */
public class Conversation implements Serializable {
    private ConversationType conversationType;
    private String targetId;
    private boolean top;
    private transient Message latestMessage;

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    /** The name is what the IM relay's "type" field carries. */
    public enum ConversationType {
        PRIVATE, GROUP, CUSTOMER_SERVICE, SYSTEM;

        /**
         * Gives the constant name, such as PRIVATE, unlike the IM SDK, whose getName gives a
         * lower-case name.
         */
        public String getName() {
            return name();
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}
