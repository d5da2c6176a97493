/*
 * Summarises a card as "[个人名片]" and its name; taps reach the listener only when one was given.
 */
package io.rong.contactcard.message;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import io.rong.contactcard.IContactCardClickListener;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

/** Stand-in for the contact card bubble: the card's name; a tap goes to the click listener. */
@ProviderTag(messageContent = ContactMessage.class)
public class ContactMessageItemProvider extends TextMessageItemProvider {
    private final IContactCardClickListener listener;

    public ContactMessageItemProvider(IContactCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString("[个人名片] " + ((ContactMessage) data).getName());
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        if (listener != null) {
            listener.onContactCardClick(view, (ContactMessage) content);
        }
    }
}
