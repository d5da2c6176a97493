/*
 * Builds a two-row menu dialog in code, each row a padded, centred TextView whose click first
 * dismisses the dialog and then calls one method of the OnDoListener given to the constructor.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;

/**
 * The user profile's "more" menu: block or unblock (by the current blacklist status) and delete
 * the friend. A choice closes the menu and then tells the listener.
 */
public class UserDetailMenuDialog extends Dialog {

    public UserDetailMenuDialog(Context context, RongIMClient.BlacklistStatus blacklistStatus, final OnDoListener onDoListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Only the label depends on blacklistStatus; both labels call black(), so the listener
        // decides from its own state whether to add or remove.
        root.addView(item(context, blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST ? "移出黑名单" : "加入黑名单",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // onDoListener is called without a null check, so a listener must be
                        // passed.
                        onDoListener.black();
                    }
                }));
        root.addView(item(context, "删除好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onDoListener.del();
            }
        }));
        setContentView(root);
    }

    private TextView item(Context context, String text, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        // Horizontal padding is twice the vertical, e.g. 64 by 32 px at density 2.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(text);
        textView.setOnClickListener(listener);
        return textView;
    }

    public interface OnDoListener {
        void black();

        void del();
    }
}
