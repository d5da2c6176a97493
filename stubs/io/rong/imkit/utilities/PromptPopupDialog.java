package io.rong.imkit.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.rong.imkit.R;

/**
 * Stand-in for the IM SDK's confirm dialog: optional title, message, cancel and OK; OK closes it
 * and calls the listener. The layout (rc_dialog_popup_prompt or one given by setLayoutRes) has the
 * ids rc_popup_title, rc_popup_message, rc_popup_cancel and rc_popup_ok.
 */
public class PromptPopupDialog {
    private final Context context;
    private final String title;
    private final String message;
    private int layoutRes = R.layout.rc_dialog_popup_prompt;
    private OnPromptButtonClickedListener listener;

    private PromptPopupDialog(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    public static PromptPopupDialog newInstance(Context context, String message) {
        return new PromptPopupDialog(context, null, message);
    }

    public static PromptPopupDialog newInstance(Context context, String title, String message) {
        return new PromptPopupDialog(context, title, message);
    }

    public PromptPopupDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public PromptPopupDialog setPromptButtonClickedListener(OnPromptButtonClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        TextView titleView = dialog.findViewById(R.id.rc_popup_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.rc_popup_message)).setText(message);
        dialog.findViewById(R.id.rc_popup_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.rc_popup_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPositiveButtonClicked();
            }
        });
        dialog.show();
    }

    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }
}
