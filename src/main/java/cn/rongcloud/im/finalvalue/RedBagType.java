/*
 * Defines three int codes for red bag modes: single 1, equal 2 and lucky 3.
 */
package cn.rongcloud.im.finalvalue;

public class RedBagType {
    /**
     * 1.单人模式
     */
    public static final int single =1;
    /**
     * 2.普拉模式
     */
    public static final int equal =2;
    /**
     * 3.拼手气模式
     */
    public static final int lucky =3;
}
