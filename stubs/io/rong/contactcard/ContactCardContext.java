package io.rong.contactcard;

/** Stand-in for the contact card module's shared settings: who supplies the contacts. */
public class ContactCardContext {
    private static final ContactCardContext INSTANCE = new ContactCardContext();
    private IContactCardInfoProvider contactCardInfoProvider;

    public static ContactCardContext getInstance() {
        return INSTANCE;
    }

    public IContactCardInfoProvider getContactCardInfoProvider() {
        return contactCardInfoProvider;
    }

    public void setContactCardInfoProvider(IContactCardInfoProvider provider) {
        contactCardInfoProvider = provider;
    }
}
