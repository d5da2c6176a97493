package io.rong.message;

import io.rong.imlib.MessageTag;

/** Stand-in for the IM SDK's text message. */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISPERSISTED)
public class TextMessage extends JsonMessage {
    public static final Creator<TextMessage> CREATOR = creator(TextMessage::new, TextMessage[]::new);

    public TextMessage(byte[] bytes) {
        super(bytes, "content");
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(new byte[0]).with(text);
    }

    public String getContent() {
        return values[0];
    }
}
