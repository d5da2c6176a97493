package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** Stand-in for the IM SDK's conversation-list row model. */
public class UIConversation {
    private final Conversation.ConversationType type;
    private final String targetId;
    private final String title;

    public UIConversation(Conversation.ConversationType type, String targetId, String title) {
        this.type = type;
        this.targetId = targetId;
        this.title = title;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }
}
