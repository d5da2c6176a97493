/*
 * Wraps a PopupWindow that holds an inflated key-pad layout at full width and content height.
 * Subclasses reach the views through getContentView, and show or close the window through the two
 * passthrough methods.
 */
package pellera.com.baselibrary.view.password;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 键盘弹窗：底部的 PopupWindow。它只有 showAtLocation(View, ...) 一种显示方式（不继承 PopupWindow，
 * 调用方传 findViewById(...) 时才不会和 showAtLocation(IBinder, ...) 产生歧义）。
 */
class KeypadPopup {
    private final PopupWindow window;

    KeypadPopup(Activity activity, int layout, boolean focusable) {
        // focusable decides whether the window takes key focus; the amount pad passes false and
        // the password pad passes true.
        window = new PopupWindow(LayoutInflater.from(activity).inflate(layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        // With a background set and outside touches enabled, a tap outside closes the window.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    View getContentView() {
        return window.getContentView();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}
