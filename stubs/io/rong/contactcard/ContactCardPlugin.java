/*
 * On a tap, lists the provider's contacts by name and sends the chosen card at once to the
 * extension's conversation, with an empty extra.
 */
package io.rong.contactcard;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.DevicePlugin;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/** Stand-in for the contact card plug-in: sends a ContactMessage of a contact the provider lists. */
public class ContactCardPlugin extends DevicePlugin {
    public ContactCardPlugin() {
        super("个人名片");
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        final List<UserInfo> contacts = ContactCardContext.getInstance().getContactCardInfoProvider().getContacts();
        String[] names = new String[contacts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = contacts.get(i).getName();
        }
        new AlertDialog.Builder(currentFragment.getContext()).setTitle("发送名片").setItems(names, (dialog, which) -> {
            UserInfo card = contacts.get(which);
            String me = RongIM.getInstance().getCurrentUserId();
            UserInfo self = RongUserInfoManager.getInstance().getUserInfo(me);
            ContactMessage content = ContactMessage.obtain(card.getUserId(), card.getName(),
                    card.getPortraitUri() == null ? "" : card.getPortraitUri().toString(), me, self == null ? me : self.getName(), "");
            RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), content), null, null, null);
        }).show();
    }
}
