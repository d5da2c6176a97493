/*
 * Converts dp to pixels with the system density; e.g. 15 dp at density 1.5 is 22.5, rounded to 23.
 */
package cn.rongcloud.im.utils;

import android.content.res.Resources;

public class DisplayHelper {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
