/*
 * Defines two int codes, frinend as 1 and group as 2.
 */
package cn.rongcloud.im.finalvalue;

public class ErWeiMaType {
    /**
     * 1.frinend
     */
    public static final int frinend = 1;
    /**
     * 2.group
     */
    public static final int group = 2;
}
