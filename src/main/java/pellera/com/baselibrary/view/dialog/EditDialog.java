/*
 * Shows the shared two-button dialog with its message hidden and its input box shown, limits input
 * to MAX_LENGTH characters, and hands the typed text to the listener on confirm.
 */
package pellera.com.baselibrary.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import pellera.com.baselibrary.R;

/**
 * 带输入框的两按钮对话框：提示文字写在输入框里，最多输入 10 个字符；确定时把输入的文字交给 doConfirm。
 */
public class EditDialog extends TwoBtnDialog {
    private static final int MAX_LENGTH = 10;

    public EditDialog(Context context, String title, String hint, String confirmText, String cancelText, ClickListenerInterface listener) {
        // The message is null, so the base hides it. The null base listener is never reached,
        // because both buttons get new click handlers below that replace the base ones.
        super(context, title, null, confirmText, cancelText, null);
        EditText edit = (EditText) findViewById(R.id.dialog_edit);
        edit.setVisibility(View.VISIBLE);
        edit.setHint(hint);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.doConfirm(edit.getText().toString());
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.doCancel();
        });
    }

    public interface ClickListenerInterface {
        void doConfirm(String text);

        void doCancel();
    }
}
