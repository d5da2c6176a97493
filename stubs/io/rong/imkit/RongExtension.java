package io.rong.imkit;

import io.rong.imlib.model.Conversation;

/** Stand-in for the IM SDK's input area: tells plug-ins which conversation they act on. */
public class RongExtension {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public RongExtension(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
