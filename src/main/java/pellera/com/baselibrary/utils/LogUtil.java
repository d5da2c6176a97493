/*
 * Writes debug-level logs; String.valueOf turns a null msg into "null", which Log.d would
 * otherwise throw on.
 */
package pellera.com.baselibrary.utils;

import android.util.Log;

public class LogUtil {

    public static void LogShitou(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
