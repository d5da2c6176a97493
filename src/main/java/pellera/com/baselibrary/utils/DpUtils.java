/*
 * Multiplies dp by the display density and returns the unrounded float, e.g. 1.5dp at density 3 is
 * 4.5; callers round it.
 */
package pellera.com.baselibrary.utils;

import android.content.Context;
import android.util.TypedValue;

public class DpUtils {

    /**
     * dp 转 px for the screen's density, e.g. 100dp is 300px at density 3.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
