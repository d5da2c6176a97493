/*
 * Holds a single string; getData returns null when the reply has no data key.
 */
package cn.rongcloud.im.model;

/**
 * The Alipay order reply on success: data is the signed order string handed to PayTask, a string
 * rather than an object, so the reply is not read through HttpResult.
 */
public class AliPayResult {

    private String data;

    public String getData() {
        return data;
    }
}
