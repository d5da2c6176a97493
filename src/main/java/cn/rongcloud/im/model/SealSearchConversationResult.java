/*
 * Pairs a conversation with the title, portrait and id to show for it. Only conversation and title
 * have getters, so id and portraitUri are set here but not read through this class.
 */
package cn.rongcloud.im.model;

import java.io.Serializable;

import io.rong.imlib.model.Conversation;

/**
 * The conversation a chat-history search runs in, with the title and portrait to show for it.
 */
public class SealSearchConversationResult implements Serializable {

    /**
     * Serializing this object serializes this field too, so it fails with NotSerializableException
     * if the Conversation is not Serializable.
     */
    private Conversation conversation;
    private String id;
    private String portraitUri;
    private String title;

    public Conversation getConversation() {
        return conversation;
    }

    public String getTitle() {
        return title;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
