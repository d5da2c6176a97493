/*
 * matches needs the whole string to fit: "13800138000" passes, "+8613800138000" fails.
 */
package pellera.com.baselibrary.utils;

import java.util.regex.Pattern;

public class StringUtil {

    //手机号: 11 digits starting with 13 to 19
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isMobileNO(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }
}
