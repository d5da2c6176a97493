/*
 * Defines a single int code, reSend, with the value 1.
 */
package cn.rongcloud.im.finalvalue;

public class ContactListType {
    /**
     * 1.重发请求
     */
    public static final int reSend =1;
}
