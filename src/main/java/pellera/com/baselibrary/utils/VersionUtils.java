/*
 * Reads the running app's versionCode from its package info; 0 is returned when the lookup throws
 * NameNotFoundException, so callers see 0 rather than an exception.
 */
package pellera.com.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * @return the installed versionCode, compared with the server's latest version
     */
    public static int getCurrVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
