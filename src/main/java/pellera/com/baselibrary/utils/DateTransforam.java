/*
 * Formats epoch milliseconds with a fixed pattern in the default time zone; the three public
 * methods differ only in pattern.
 */
package pellera.com.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳转日期: each takes epoch milliseconds and formats in the phone's time zone.
 */
public class DateTransforam {

    //2018-05-06 13:04:05
    public static String stampToDateX(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    //05-06 13:04
    public static String stampToDateXX(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    //2018-05-06
    public static String stampToDateYYMMdd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat per call, since an instance keeps mutable state and must not be
        // shared across threads; Locale.CHINA changes nothing for these all-numeric patterns.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
