/*
 * Small static helpers for building requests: a fresh parameter map, a debug log line under the
 * tag CMd, and an empty-string check.
 */
package cn.rongcloud.im.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class CMd {

    /**
     * The params every request starts from. There are none in common, so each call gets a new
     * empty map that the caller fills (user_token and its own fields).
     */
    public static HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * 调试输出
     */
    public static void Syo(String msg) {
        // String.valueOf turns a null msg into the text null before logging.
        Log.d("CMd", String.valueOf(msg));
    }

    /**
     * true for null and "".
     */
    public static boolean isNull(String s) {
        return TextUtils.isEmpty(s);
    }
}
