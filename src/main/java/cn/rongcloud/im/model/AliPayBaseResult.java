/*
 * Read-only: there are no setters, so code and mes stay 0 and null unless filled from parsed JSON.
 */
package cn.rongcloud.im.model;

/**
 * code and mes of the Alipay order reply, read before its data is.
 */
public class AliPayBaseResult {

    private int code;
    private String mes;

    public int getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }
}
