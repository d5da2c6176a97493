/*
 * Reads ratio once from the XML attributes and uses it in every measure pass to force the height
 * from the width.
 */
package pellera.com.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import pellera.com.baselibrary.R;

/**
 * 按宽度定高度的 ImageView：高 = 宽 × ratio（属性 ratio，默认 1 即正方形）。
 */
public class RatioImageView extends ImageView {
    private final float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = a.getFloat(R.styleable.RatioImageView_ratio, 1f);
        // Returns the TypedArray to the shared pool; it must not be used afterwards.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored and the height is exact; e.g. width 301 and ratio
        // 0.5 give 150, as the cast truncates.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }
}
