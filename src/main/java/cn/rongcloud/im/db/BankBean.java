/*
 * A plain Serializable holder, so the whole object can pass between the two add-card screens
 * inside one Intent and is read back field by field when the request is built.
 */
package cn.rongcloud.im.db;

import java.io.Serializable;

/**
 * The card being added, filled over the two add-card steps: name, ID number and card number in
 * step one, mobile and SMS code in step two. It travels between them as the "bean" extra, and its
 * fields become the request params.
 */
public class BankBean implements Serializable {

    /**
     * Never set by the add flow, so it goes out as 0.
     */
    private int id;
    /**
     * The cardholder's name, entered in step one together with idcardno and bankcard.
     */
    private String name;
    private String idcardno;
    private String bankcard;
    /**
     * mobile and yzm are both null until step two fills them in.
     */
    private String mobile;
    private String yzm;
    /**
     * Like the other fields, null until a setter is called.
     */
    private String user_token;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
