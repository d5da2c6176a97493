/*
 * getInstance lazily creates one instance with no state. showAddFriendEditDialog builds an
 * AlertDialog around a plain EditText and reports the typed text back through a DialogCallBack.
 */
package cn.rongcloud.im.server.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogWithYesOrNoUtils {

    private static DialogWithYesOrNoUtils instance;

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static DialogWithYesOrNoUtils getInstance() {
        if (instance == null) {
            instance = new DialogWithYesOrNoUtils();
        }
        return instance;
    }

    /**
     * A dialog with one text field: confirming hands its text (possibly empty) to
     * executeEditEvent, cancelling does nothing.
     */
    public void showAddFriendEditDialog(Context context, String title, String hint, final DialogCallBack callBack) {
        // A new field is made on every call, so nothing typed carries over from an earlier dialog.
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.executeEditEvent(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Callers must implement all three methods, even though this dialog only ever calls
     * executeEditEvent.
     */
    public interface DialogCallBack {
        void executeEvent();

        void executeEditEvent(String msg);

        void updatePassword(String oldPassword, String newPassword);
    }
}
