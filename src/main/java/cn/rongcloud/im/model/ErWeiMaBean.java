/*
 * Mutable holder with setters as well as getters, so it can be filled field by field as well as
 * read.
 */
package cn.rongcloud.im.model;

/**
 * What a QR code carries: type 1 is a user (phone), type 2 a group (id = gid). timeStamp is the
 * expiry in seconds.
 */
public class ErWeiMaBean {

    /**
     * This is an int, so 0 means unset; type decides whether phone or id is the field to read.
     */
    private int type;
    private String phone;
    private String id;
    /**
     * Seconds, not milliseconds: after parsing, compare it with System.currentTimeMillis() / 1000.
     */
    private String timeStamp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
