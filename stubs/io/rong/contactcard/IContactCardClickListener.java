package io.rong.contactcard;

import android.view.View;

import io.rong.contactcard.message.ContactMessage;

/** Stand-in for the contact card module's tap on a card in a conversation. */
public interface IContactCardClickListener {
    void onContactCardClick(View view, ContactMessage content);
}
