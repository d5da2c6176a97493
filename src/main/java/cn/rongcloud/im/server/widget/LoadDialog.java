/*
 * Keeps a single progress spinner in a static field. show creates and opens one bound to the
 * caller's context unless one is visible; dismiss closes it and always clears the field.
 * LoginActivity calls show before a request and dismiss in both callbacks.
 */
package cn.rongcloud.im.server.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading dialog of the app. show opens it over the given screen unless one is already
 * open; dismiss closes whichever is open, so a dialog opened by one call can be closed from any
 * other.
 */
public class LoadDialog extends Dialog {

    private static LoadDialog loadDialog;

    private final Context owner;

    /**
     * The constructor is private, so instances come only from show. Because the dialog is not
     * cancellable, the back key cannot close it; only dismiss does.
     */
    private LoadDialog(Context context) {
        super(context);
        owner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(new ProgressBar(context));
        // The transparent window background leaves only the spinner visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void show(Context context) {
        // A finishing activity cannot open a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadDialog(context);
        loadDialog.show();
    }

    public static void dismiss(Context context) {
        // A screen that is already destroyed took the dialog's window with it.
        if (loadDialog != null && loadDialog.isShowing()
                && !(loadDialog.owner instanceof Activity && ((Activity) loadDialog.owner).isDestroyed())) {
            loadDialog.dismiss();
        }
        // The field is cleared even when nothing was dismissed, so the next show builds a fresh
        // dialog for its own screen.
        loadDialog = null;
    }
}
