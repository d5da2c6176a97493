package io.rong.message;

import io.rong.imlib.MessageTag;

/** Stand-in for the IM SDK's grey notice line in a conversation. */
@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends JsonMessage {
    public static final Creator<InformationNotificationMessage> CREATOR = creator(InformationNotificationMessage::new, InformationNotificationMessage[]::new);

    public InformationNotificationMessage(byte[] bytes) {
        super(bytes, "message");
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(new byte[0]).with(message);
    }

    public String getMessage() {
        return values[0];
    }
}
