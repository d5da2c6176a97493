/*
 * Lets a subclass react to finished edits by implementing only afterTextChangedX; the before and
 * during callbacks do nothing, and afterTextChanged forwards its Editable unchanged.
 */
package pellera.com.baselibrary.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only needs the text after each change.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedX(s);
    }

    public abstract void afterTextChangedX(Editable s);
}
