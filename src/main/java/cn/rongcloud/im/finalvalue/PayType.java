/*
 * Defines int codes for payment methods, ali 1, wx 2 and bank 3, with a source-only IntDef that
 * lets lint check arguments.
 */
package cn.rongcloud.im.finalvalue;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayType {
    @IntDef({ali, wx, bank})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayKind{}

    /**
     * 1.ali
     */
    public static final int ali =1;
    /**
     * 2.wx
     */
    public static final int wx =2;
    /**
     * 3.bank
     */
    public static final int bank =3;

}
