/*
 * Holds one user returned by a search, together with friendship data. The bean is Serializable so
 * it can be passed between components. Its name and avatar getters do display fallbacks. A
 * non-empty remark replaces the username. A missing avatar, or one pointing at the default logo
 * path, is replaced by a generated avatar. That generated value is written back into the field.
 */
package cn.rongcloud.im.db;

import android.text.TextUtils;

import java.io.Serializable;

import pellera.com.baselibrary.utils.RongGenerate;

public class SearchBean implements Serializable{

    private String id;
    private String mobile;
    private String image_url;
    private String username;
    private String nickyname;
    private String add_need_check;
    private String can_mobile;
    private String can_username;
    private String can_group;
    private String can_qcode;
    private String can_mingpian;
    /**
     * Typed as Object, so callers must check the runtime type before use.
     */
    private Object endtime;
    private String signature;
    private String remarks;

    private int is_friend;//是否是你的朋友
    private String cx_id;//如果是我朋友，关系ID
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Has a side effect: the first call may overwrite the stored field, and later calls then
     * return the cached result. For example, suppose image_url ends in Public/src/img/logo.png,
     * remarks is empty, username is "amy" and id is "5". The URL is cleared,
     * generateDefaultAvatar("amy", "5") is stored, and that value is also what gets serialized.
     * Calling setImage_url afterwards replaces it.
     */
    public String getImage_url() {
        if(image_url!=null&&image_url.contains("Public/src/img/logo.png")){
            image_url=null;
        }
        if(TextUtils.isEmpty(image_url)){
            // Uses the remark when it is non-empty, otherwise the username, so the generated
            // avatar matches the name that getUsername shows.
            image_url= RongGenerate.generateDefaultAvatar(TextUtils.isEmpty(remarks)?username:remarks,id);
        }
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUsername() {
        // Returns the remark when it is non-empty, otherwise the username.
        return TextUtils.isEmpty(remarks)?username:remarks;
    }
    /**
     * Returns the raw username even when a remark exists.
     */
    public String getxUsername(){
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Object getEndtime() {
        return endtime;
    }

    public void setEndtime(Object endtime) {
        this.endtime = endtime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickyname() {
        // Returns an empty string for both null and empty, so callers never receive null.
        return TextUtils.isEmpty(nickyname)?"":nickyname;
    }

    public void setNickyname(String nickyname) {
        this.nickyname = nickyname;
    }

    public String getAdd_need_check() {
        return add_need_check;
    }

    public void setAdd_need_check(String add_need_check) {
        this.add_need_check = add_need_check;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Primitive, so it reads 0 when never set.
     */
    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getCx_id() {
        return cx_id;
    }

    public void setCx_id(String cx_id) {
        this.cx_id = cx_id;
    }
}
