/*
 * Builds a dialog from baselib_dialog at 80% of the screen width, hides the title or message when
 * it is null, and labels the two buttons. On either tap it dismisses first and then calls the
 * matching listener method. The five-argument constructor passes a null title, so that form never
 * shows one.
 */
package pellera.com.baselibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pellera.com.baselibrary.R;

/**
 * 两个按钮的对话框（标题可无）：点任一按钮先关闭，再调 doConfirm / doCancel。
 */
public class TwoBtnDialog extends Dialog {

    public TwoBtnDialog(Context context, String msg, String confirmText, String cancelText, ClickListenerInterface listener) {
        this(context, null, msg, confirmText, cancelText, listener);
    }

    public TwoBtnDialog(Context context, String title, String msg, String confirmText, String cancelText, ClickListenerInterface listener) {
        super(context, R.style.BaselibDialog);
        setContentView(R.layout.baselib_dialog);
        // The width is 80% of the display width, truncated: 1080 px gives 864. The height follows
        // the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        showText(R.id.dialog_title, title);
        showText(R.id.dialog_msg, msg);
        ((TextView) findViewById(R.id.dialog_confirm)).setText(confirmText);
        ((TextView) findViewById(R.id.dialog_cancel)).setText(cancelText);
        // The handlers call the listener only on a tap, so a subclass may pass null as long as it
        // sets its own handlers, as EditDialog does.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.doConfirm();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.doCancel();
        });
    }

    /**
     * 没有文字的标题或内容不显示
     */
    private void showText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
