/*
 * Holds the logged-in user's profile as parsed from the login reply; being Serializable, an
 * instance can travel in an Intent extra or Bundle as is. The identity fields (token, id, account
 * name, avatar, mobile, real name) have only getters, while the nickname, signature, can_*
 * switches and add_need_check also have setters that change this held copy.
 */
package pellera.com.baselibrary.bean;

import java.io.Serializable;

/**
 * 登录用户. The field names are the JSON keys of the login reply, and ACacheX keeps it as that
 * JSON under ("app_zhuanxin", "login_zhuanxin"). The can_* switches hold "1" or "0".
 */
public class Login implements Serializable {

    /**
     * The token callers put into each request's parameters.
     */
    private String user_token;
    private String userid;
    private String username;
    private String image_url;
    private String moble;
    private String truename;
    private String nickyname;//专信号
    private String signature;
    private String can_mobile;
    private String can_username;
    private String can_group;
    private String can_qcode;
    private String can_mingpian;
    /**
     * An int rather than a string flag like the can_* fields; it is 0 until set.
     */
    private int add_need_check;

    public String getUser_token() {
        return user_token;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The same id as getUserid, under the other spelling some callers use.
     */
    public String getUserId() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMoble() {
        return moble;
    }

    public String getTruename() {
        return truename;
    }

    public String getNickyname() {
        return nickyname;
    }

    public void setNickyname(String nickyname) {
        this.nickyname = nickyname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCan_mobile() {
        return can_mobile;
    }

    public void setCan_mobile(String can_mobile) {
        this.can_mobile = can_mobile;
    }

    public String getCan_username() {
        return can_username;
    }

    public void setCan_username(String can_username) {
        this.can_username = can_username;
    }

    public String getCan_group() {
        return can_group;
    }

    public void setCan_group(String can_group) {
        this.can_group = can_group;
    }

    public String getCan_qcode() {
        return can_qcode;
    }

    public void setCan_qcode(String can_qcode) {
        this.can_qcode = can_qcode;
    }

    public String getCan_mingpian() {
        return can_mingpian;
    }

    public void setCan_mingpian(String can_mingpian) {
        this.can_mingpian = can_mingpian;
    }

    public int getAdd_need_check() {
        return add_need_check;
    }

    public void setAdd_need_check(int add_need_check) {
        this.add_need_check = add_need_check;
    }
}
