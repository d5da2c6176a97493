/*
 * Wires the amount key pad. bindKeys sends each key's label to an OnKeyListener, and the
 * constructor gives it a relay that forwards to whatever listener was set last. The done key
 * closes the window. bindKeys is shared with PopEnterPassword.
 */
package pellera.com.baselibrary.view.password;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import pellera.com.baselibrary.R;

/**
 * 输入金额的数字键盘：点 0-9 和 "." 调 getKey，点删除调 delKey，金额由调用方拼；点完成或窗外关闭。
 */
public class PopEnterAmount extends KeypadPopup {
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_dot};

    private OnKeyListener onKeyListener;

    public PopEnterAmount(Activity activity) {
        super(activity, R.layout.baselib_pop_amount, false);
        View view = getContentView();
        // The relay reads onKeyListener at click time, so the listener may be set after
        // construction; while it is null, keys do nothing.
        bindKeys(view, new OnKeyListener() {
            @Override
            public void getKey(String key) {
                if (onKeyListener != null) {
                    onKeyListener.getKey(key);
                }
            }

            @Override
            public void delKey() {
                if (onKeyListener != null) {
                    onKeyListener.delKey();
                }
            }
        });
        view.findViewById(R.id.key_done).setOnClickListener(v -> dismiss());
    }

    /**
     * 键盘的每个键：数字和点把键上的字交给 listener.getKey，删除键调 listener.delKey
     */
    static void bindKeys(View keypad, OnKeyListener listener) {
        for (int id : KEYS) {
            // The label text is what the caller receives, such as "7" or ".". Every id in KEYS,
            // and key_del, must exist in the layout, or findViewById gives null here.
            keypad.findViewById(id).setOnClickListener(v -> listener.getKey(((TextView) v).getText().toString()));
        }
        keypad.findViewById(R.id.key_del).setOnClickListener(v -> listener.delKey());
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public interface OnKeyListener {
        void getKey(String key);

        void delKey();
    }
}
