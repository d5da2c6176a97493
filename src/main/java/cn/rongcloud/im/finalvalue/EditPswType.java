/*
 * Defines two int codes, editTrade as 1 and setTrade as 2.
 */
package cn.rongcloud.im.finalvalue;

public class EditPswType {

    /**
     * 1.编辑
     */
    public static final int editTrade = 1;
    /**
     * 2.新增
     */
    public static final int setTrade = 2;

}
