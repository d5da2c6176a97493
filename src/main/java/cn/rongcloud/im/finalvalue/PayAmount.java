/*
 * Maps six amount kinds, indexed 0 to 5, to yuan values and builds display text and LableBean
 * items from them. getAmount holds the mapping, getAmountText appends 元 to its result, and
 * getLableBean wraps the kind index, that text and a selected flag.
 */
package cn.rongcloud.im.finalvalue;

import android.support.annotation.IntDef;

import cn.rongcloud.im.model.LableBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayAmount {
    /**
     * The retention is source only, so lint checks that callers pass one of the six constants, but
     * nothing checks this at run time.
     */
    @IntDef({amount30,amount50,amount100,amount300,amount500,amount1000})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AmountKind{}

    /**
     * 0.amount30
     */
    public static final int amount30 =0;
    /**
     * 1.amount50
     */
    public static final int amount50 =1;
    /**
     * 2.amount100
     */
    public static final int amount100 =2;
    /**
     * 3.amount300
     */
    public static final int amount300 =3;
    /**
     * 4.amount500
     */
    public static final int amount500 =4;
    /**
     * 5.amount1000
     */
    public static final int amount1000 =5;


    public static String getAmountText(@PayAmount.AmountKind int amount){
        return getAmount(amount)+"元";
    }

    public static LableBean getLableBean(@PayAmount.AmountKind int amount,boolean selected){
        return new LableBean(amount,getAmountText(amount),selected);
    }

    /**
     * Any value outside 0 to 5 falls to the default and yields 0, so getAmountText(9) gives "0元".
     */
    public static int getAmount(@PayAmount.AmountKind int amount){
        switch (amount){
            case amount30:
                return  30;
            case amount50:
                return  50;
            case amount100:
                return  100;
            case amount300:
                return  300;
            case amount500:
                return  500;
            case amount1000:
                return  1000;
            default:
                return 0;
        }
    }
}
