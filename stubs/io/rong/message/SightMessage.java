package io.rong.message;

import io.rong.imlib.MessageTag;

/** Stand-in for the IM SDK's short video message: video is a device here, only its uri would travel. */
@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISPERSISTED)
public class SightMessage extends JsonMessage {
    public static final Creator<SightMessage> CREATOR = creator(SightMessage::new, SightMessage[]::new);

    public SightMessage(byte[] bytes) {
        super(bytes, "sightUri");
    }
}
