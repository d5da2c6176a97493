package io.rong.contactcard;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/** Stand-in for the contact card module's contact source: the users a card can be sent of. */
public interface IContactCardInfoProvider {
    List<UserInfo> getContacts();
}
