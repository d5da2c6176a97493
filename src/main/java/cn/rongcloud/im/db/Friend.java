/*
 * The entity row of the FRIEND table, which stores the portrait as a string. getPortraitUri parses
 * it on demand for UI code, while getPortrait and setPortrait give the raw value to the DAO.
 */
package cn.rongcloud.im.db;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A friend in the local store (table FRIEND): id, name, portrait, the remark I gave him
 * (displayName) and his phone.
 */
public class Friend {
    private String userId;
    private String name;
    /**
     * Stored as text so it maps straight onto the PORTRAIT_URI column.
     */
    private String portraitUri;
    private String displayName;
    private String phoneNumber;

    public Friend() {
    }

    public Friend(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        // A null Uri stays null instead of becoming a string.
        this.portraitUri = portraitUri == null ? null : portraitUri.toString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        // A null or empty stored string both give a null Uri, so callers check for null only.
        return TextUtils.isEmpty(portraitUri) ? null : Uri.parse(portraitUri);
    }

    public String getPortrait() {
        return portraitUri;
    }

    public void setPortrait(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
