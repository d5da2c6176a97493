/*
 * Puts the clear icon in the right compound-drawable slot while the field has text. A text watcher
 * adds the icon when the text becomes non-empty and removes it when the text is empty. The touch
 * handler treats a finger lifted over the icon's strip at the right edge as a clear. Both rely on
 * slot 2 holding only this icon.
 */
package cn.rongcloud.im.server.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon at its right end while it holds text; tapping the icon empties it.
 */
public class ClearWriteEditText extends AppCompatEditText {

    private final Drawable clearDrawable;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square as tall as the text size; 42 px text gives a 42×42 icon.
        // setCompoundDrawables draws nothing unless bounds are set.
        clearDrawable.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("") also comes through here with length 0, which hides the icon again.
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right one is swapped.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only while the icon is showing. The hit zone is the icon's
        // width inside the right padding: width 600, padding 20 and icon 42 give x ≥ 538.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            // Returning true skips super.onTouchEvent for this lift, so the EditText's own touch
            // handling does not see it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
