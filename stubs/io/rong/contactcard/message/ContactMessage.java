/*
 * Keeps the six fields in values by index: 0 id, 1 name, 2 portrait.
 */
package io.rong.contactcard.message;

import io.rong.imlib.MessageTag;
import io.rong.message.JsonMessage;

/** Stand-in for the contact card message: whose card (id, name, portrait) and who sent it. */
@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISPERSISTED)
public class ContactMessage extends JsonMessage {
    public static final Creator<ContactMessage> CREATOR = creator(ContactMessage::new, ContactMessage[]::new);

    public ContactMessage(byte[] bytes) {
        super(bytes, "userId", "name", "portraitUri", "sendUserId", "sendUserName", "extra");
    }

    public static ContactMessage obtain(String id, String name, String portraitUri, String sendUserId, String sendUserName, String extra) {
        return new ContactMessage(new byte[0]).with(id, name, portraitUri, sendUserId, sendUserName, extra);
    }

    public String getId() {
        return values[0];
    }

    public String getName() {
        return values[1];
    }

    public String getImgUrl() {
        return values[2];
    }
}
