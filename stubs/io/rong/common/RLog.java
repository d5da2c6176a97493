package io.rong.common;

import android.util.Log;

/** Stand-in for the IM SDK's log helper: hands on to android.util.Log. */
public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
