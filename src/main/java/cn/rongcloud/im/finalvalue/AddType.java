/*
 * Holds the int codes 1 to 6 for the ways a contact is added; SpanTextMessageItemProvider passes
 * needCheck to AddFriendCtr.
 */
package cn.rongcloud.im.finalvalue;

public class AddType {
    /**
     * 1.需要验证
     */
    public static final int needCheck =1;
    /**
     * 2.手機號
     */
    public static final int phone =2;
    /**
     * 3.聚聊号
     */
    public static final int juLiaoHao=3;
    /**
     * 4.群
     */
    public static final int group=4;
    /**
     * 5.二维码
     */
    public static final int qrCode =5;
    /**
     * 6.名片
     */
    public static final int card =6;

}
