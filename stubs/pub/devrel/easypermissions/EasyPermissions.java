package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for EasyPermissions (support-library flavour) over the framework's permission calls: a
 * request shows the rationale first when the system says to; results go to the receivers that are
 * PermissionCallbacks as granted and denied lists.
 */
public class EasyPermissions {
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        return !any(Arrays.asList(perms), p -> ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED);
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        request(host.getContext(), rationale, any(Arrays.asList(perms), host::shouldShowRequestPermissionRationale),
                () -> host.requestPermissions(perms, requestCode));
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        request(host, rationale, any(Arrays.asList(perms), p -> ActivityCompat.shouldShowRequestPermissionRationale(host, p)),
                () -> ActivityCompat.requestPermissions(host, perms, requestCode));
    }

    /**
     * Nothing is checked first, unlike the library, which skips the prompt when all are already
     * held and reports them granted.
     */
    private static void request(Context context, String rationale, boolean explain, Runnable ask) {
        if (explain) {
            // Cancelling here reports nothing, unlike EasyPermissions, which passes the
            // permissions to onPermissionsDenied.
            new AlertDialog.Builder(context).setMessage(rationale)
                    .setPositiveButton("确定", (d, w) -> ask.run()).setNegativeButton("取消", null).show();
        } else {
            ask.run();
        }
    }

    /**
     * Only the two callbacks run; the library also calls a receiver's AfterPermissionGranted
     * method for this code once all are granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object r : receivers) {
            if (r instanceof PermissionCallbacks && !granted.isEmpty()) {
                ((PermissionCallbacks) r).onPermissionsGranted(requestCode, granted);
            }
            if (r instanceof PermissionCallbacks && !denied.isEmpty()) {
                ((PermissionCallbacks) r).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /** Refused for good: the system no longer offers a rationale for a denied permission. */
    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        return any(perms, p -> !host.shouldShowRequestPermissionRationale(p));
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        return any(perms, p -> !ActivityCompat.shouldShowRequestPermissionRationale(host, p));
    }

    private static boolean any(List<String> perms, Predicate<String> test) {
        return perms.stream().anyMatch(test);
    }
}
