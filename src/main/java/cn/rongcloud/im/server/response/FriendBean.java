/*
 * Holds one friend record from the server, with getters that compute display values and store them
 * back into the fields. getUserName puts remarks in place of username, and getImafe_url drops a
 * placeholder logo URL or fills an empty URL with a generated avatar. Because the avatar is built
 * from username, calling getUserName first changes the avatar that is generated. equals compares
 * this record field by field with a database Friend.
 */
package cn.rongcloud.im.server.response;

import android.text.TextUtils;

import cn.rongcloud.im.db.Friend;

import pellera.com.baselibrary.utils.RongGenerate;

public class FriendBean {

    private String ctime;

    private String f_userid;

    private String username;

    private String fid;

    private String image_url;

    private String message;

    private String mobile;

    private int status;

    private String userid;

    /**
     * Sort key for PinyinComparatorX: "@" sorts first, "#" sorts last, and other values sort in
     * string order.
     */
    private String letters;

    private String remarks;

    private String isread;

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    /**
     * When remarks is non-empty, it overwrites username for good. For example, username "Li" with
     * remarks "Boss" returns "Boss", and username stays "Boss" even if remarks is cleared later.
     */
    public String getUserName() {
        if (!TextUtils.isEmpty(remarks)) {
            username = remarks;
        }
        return username;
    }

    public void setUserName(String username) {
        this.username = username;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getF_userid() {
        return f_userid;
    }

    public void setF_userid(String f_userid) {
        this.f_userid = f_userid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * A URL containing the placeholder logo path returns null, and the field is left unchanged. A
     * null or empty URL is replaced by a default avatar generated from username and userid, and
     * that avatar is stored, so later calls return the same value.
     */
    public String getImafe_url() {
        if (image_url != null && image_url.contains("Public/src/img/logo.png")) {
            return null;
        }
        if (!TextUtils.isEmpty(image_url)) {
            return image_url;
        } else {
            image_url = RongGenerate.generateDefaultAvatar(username, userid);
        }
        return image_url;
    }

    public void setImafe_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null) {
            // Any non-null argument that is not a Friend throws ClassCastException.
            Friend friend = (Friend) object;
            // All five pairs must match, and a null value on this side makes the result false. The
            // getters used here can change username and image_url as they are read.
            boolean isEquals = getF_userid() != null && getF_userid().equals(friend.getUserId());
            isEquals = isEquals && getUserName() != null && getUserName().equals(friend.getName());
            isEquals = isEquals && getImafe_url() != null && getImafe_url().equals(friend.getPortraitUri());
            isEquals = isEquals && getMobile() != null && getMobile().equals(friend.getPhoneNumber());
            isEquals = isEquals && getRemarks() != null && getRemarks().equals(friend.getDisplayName());
            return isEquals;
        }
        return false;
    }

    @Override
    public String toString() {
        return "FriendBean{" +
                "ctime='" + ctime + '\'' +
                ", f_userid='" + f_userid + '\'' +
                ", username='" + username + '\'' +
                ", fid='" + fid + '\'' +
                ", image_url='" + image_url + '\'' +
                ", message='" + message + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status=" + status +
                ", userid='" + userid + '\'' +
                ", letters='" + letters + '\'' +
                ", remarks='" + remarks + '\'' +
                ", isread='" + isread + '\'' +
                '}';
    }
}
