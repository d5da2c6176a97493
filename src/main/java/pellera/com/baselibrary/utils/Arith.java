/*
 * Converts each double through Double.toString before building a BigDecimal, so operands are the
 * short decimals the doubles print as, not their exact binary values.
 */
package pellera.com.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额运算: decimal arithmetic on doubles, so 0.1 + 0.2 gives 0.3.
 */
public class Arith {

    //除法精度
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Keeps 10 decimals, rounded half up, e.g. 1 by 3 gives 0.3333333333; a zero divisor makes
        // BigDecimal throw ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Money with two decimals, half up, e.g. 2.5 gives "2.50"; it parses back as a double.
     */
    public static String formatFloatNumber(double value) {
        // toPlainString avoids exponent form, e.g. 1.0E7 gives "10000000.00".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
