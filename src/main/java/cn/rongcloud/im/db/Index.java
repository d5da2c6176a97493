/*
 * Holds one user's profile and settings fields as a plain mutable bean. Setters store values
 * unchecked and getters return them unchanged. toString renders every field in a fixed order. Most
 * fields are strings, including the flag-like ones. Only cny and is_sign are primitive numbers, so
 * they default to zero rather than null.
 */
package cn.rongcloud.im.db;

public class Index {

    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String ck_time;
    /**
     * A primitive double, so an unset value reads as 0.0 and can never be null. Being binary
     * floating point, some decimal amounts are held only approximately.
     */
    private double cny;
    private String idcard;
    private String idcardauth;
    private String idcardimg1;
    private String idcardimg2;
    private String image_url;
    private String invit_1;
    private String invit_url;
    private String is_agent;
    /**
     * A primitive int, unlike the string flags around it, so an unset value reads as 0.
     */
    private int is_sign;
    private String moble;
    private String truename;
    private String userid;
    private String username;
    private String nickyname;
    private String signature;
    /**
     * This field and the six after it are plain strings. Nothing here limits them to particular
     * values, so callers must compare the text they expect.
     */
    private String add_need_check;
    private String can_mobile;
    private String can_username;
    private String can_group;
    private String can_qcode;
    private String can_mingpian;
    private String is_open_balance;

    public String getCk_time() {
        return ck_time;
    }

    public void setCk_time(String ck_time) {
        this.ck_time = ck_time;
    }

    /**
     * Returns 0.0 when cny was never set, because the field is primitive.
     */
    public double getCny() {
        return cny;
    }

    public void setCny(double cny) {
        this.cny = cny;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcardauth() {
        return idcardauth;
    }

    public void setIdcardauth(String idcardauth) {
        this.idcardauth = idcardauth;
    }

    public String getIdcardimg1() {
        return idcardimg1;
    }

    public void setIdcardimg1(String idcardimg1) {
        this.idcardimg1 = idcardimg1;
    }

    public String getIdcardimg2() {
        return idcardimg2;
    }

    public void setIdcardimg2(String idcardimg2) {
        this.idcardimg2 = idcardimg2;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getInvit_1() {
        return invit_1;
    }

    public void setInvit_1(String invit_1) {
        this.invit_1 = invit_1;
    }

    public String getInvit_url() {
        return invit_url;
    }

    public void setInvit_url(String invit_url) {
        this.invit_url = invit_url;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    /**
     * Returns 0 when is_sign was never set.
     */
    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    /**
     * The getter and setter keep the field's spelling, so code that maps data by property name
     * must use moble.
     */
    public String getMoble() {
        return moble;
    }

    public void setMoble(String moble) {
        this.moble = moble;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    /**
     * Returns whatever was stored, so it is null until setUserid is called.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    /**
     * Returns the stored text unchanged; an empty string and null stay distinct here.
     */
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

    /**
     * Like the other flag getters, it does no conversion to a boolean.
     */
    public String getIs_open_balance() {
        return is_open_balance;
    }

    public void setIs_open_balance(String is_open_balance) {
        this.is_open_balance = is_open_balance;
    }

    /**
     * Lists all twenty-four fields in declaration order. String values are wrapped in single
     * quotes, so a null string prints as 'null' inside the quotes. The two numbers print unquoted.
     * For example, with only userid "7" set, the output starts Index{ck_time='null', cny=0.0, and
     * later contains is_sign=0 and userid='7'.
     */
    @Override
    public String toString() {
        return "Index{" +
                "ck_time='" + ck_time + '\'' +
                ", cny=" + cny +
                ", idcard='" + idcard + '\'' +
                ", idcardauth='" + idcardauth + '\'' +
                ", idcardimg1='" + idcardimg1 + '\'' +
                ", idcardimg2='" + idcardimg2 + '\'' +
                ", image_url='" + image_url + '\'' +
                ", invit_1='" + invit_1 + '\'' +
                ", invit_url='" + invit_url + '\'' +
                ", is_agent='" + is_agent + '\'' +
                ", is_sign=" + is_sign +
                ", moble='" + moble + '\'' +
                ", truename='" + truename + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", nickyname='" + nickyname + '\'' +
                ", signature='" + signature + '\'' +
                ", add_need_check='" + add_need_check + '\'' +
                ", can_mobile='" + can_mobile + '\'' +
                ", can_username='" + can_username + '\'' +
                ", can_group='" + can_group + '\'' +
                ", can_qcode='" + can_qcode + '\'' +
                ", can_mingpian='" + can_mingpian + '\'' +
                ", is_open_balance='" + is_open_balance + '\'' +
                '}';
    }
}
