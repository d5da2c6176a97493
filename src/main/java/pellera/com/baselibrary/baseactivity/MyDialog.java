/*
 * Shows single-button alert dialogs; the button has no listener of its own, so tapping it only
 * dismisses the dialog.
 */
package pellera.com.baselibrary.baseactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * 只有一个"确定"的提示框。
 */
public class MyDialog {

    /**
     * 显示 msg，对话框关闭（点确定或返回）后结束 activity
     */
    public static void dialogFinish(final Activity activity, String msg) {
        // The dismiss listener finishes the activity however the dialog is dismissed.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> activity.finish())
                .show();
    }

    /**
     * Leaves the caller's screen open after dismissal.
     */
    public static void showTipDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
