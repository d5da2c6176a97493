/*
 * Base frame layout that runs the subclass's initAttrs, then init, from each constructor; the
 * context-only constructor skips initAttrs.
 */
package pellera.com.baselibrary.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    public BaseFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * Both hooks run from the super constructor, before the subclass's own field initializers
     * execute.
     */
    public abstract void initAttrs(AttributeSet attrs);

    public abstract void init();
}
