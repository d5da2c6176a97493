/*
 * Shows an amount and six boxes above the shared key pad. Key presses build the digits in
 * password, showBoxes mirrors its length as dots, and the sixth digit hands the code to the
 * listener. The dot key is hidden, and from inside only the close button dismisses the window.
 */
package pellera.com.baselibrary.view.password;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pellera.com.baselibrary.R;

/**
 * 支付密码窗：显示金额，在自带的数字键盘上输满 6 位就调 makeSure，并清空格子以便密码错了再输；
 * 自己不关闭，由调用方在密码正确后 dismiss（或点 × 关闭）。
 */
public class PopEnterPassword extends KeypadPopup {
    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final ViewGroup boxes;
    private OnMakeSureListener onMakeSureListener;

    public PopEnterPassword(Activity activity, String amount) {
        super(activity, R.layout.baselib_pop_password, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.pwd_amount)).setText(amount);
        boxes = (ViewGroup) view.findViewById(R.id.pwd_boxes);
        view.findViewById(R.id.pwd_close).setOnClickListener(v -> dismiss());
        // INVISIBLE keeps the key's space, so the grid does not shift.
        view.findViewById(R.id.key_dot).setVisibility(View.INVISIBLE);
        PopEnterAmount.bindKeys(view, new PopEnterAmount.OnKeyListener() {
            @Override
            public void getKey(String key) {
                password.append(key);
                // pwd keeps the full code before the buffer is cleared. Typing 1 to 6 empties the
                // boxes, then makeSure receives 123456, so a wrong code can be retyped at once.
                // The listener must be set before the sixth key is pressed.
                String pwd = password.toString();
                if (pwd.length() == LENGTH) {
                    password.setLength(0);
                }
                showBoxes();
                if (pwd.length() == LENGTH) {
                    onMakeSureListener.makeSure(pwd);
                }
            }

            @Override
            public void delKey() {
                if (password.length() > 0) {
                    password.setLength(password.length() - 1);
                    showBoxes();
                }
            }
        });
    }

    private void showBoxes() {
        // The first LENGTH children of pwd_boxes must be TextViews.
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) boxes.getChildAt(i)).setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnMakeSureListener(OnMakeSureListener onMakeSureListener) {
        this.onMakeSureListener = onMakeSureListener;
    }

    public interface OnMakeSureListener {
        void makeSure(String password);
    }
}
