package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/** Stand-in for EasyPermissions' dialog that sends the user to this app's system settings. */
public class AppSettingsDialog {
    private final Context context;

    private AppSettingsDialog(Context context) {
        this.context = context;
    }

    /**
     * Opens settings with startActivity, so the host gets no onActivityResult, unlike
     * EasyPermissions, which reports back under DEFAULT_SETTINGS_REQ_CODE.
     */
    public void show() {
        new AlertDialog.Builder(context).setTitle("需要权限").setMessage("请在系统设置中为本应用打开所需的权限")
                .setPositiveButton("去设置", (d, w) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton("取消", null).show();
    }

    public static class Builder {
        private final Context context;

        public Builder(Activity host) {
            context = host;
        }

        public Builder(Fragment host) {
            context = host.getContext();
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(context);
        }
    }
}
