/*
 * Draws a two-state switch entirely in onDraw from isChecked(), with a default size of 48 by 28
 * dp. Clicks go through CompoundButton's toggle into setChecked, which here also forces a redraw.
 */
package cn.rongcloud.im.ui.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a track, green when on and grey when off, with a white thumb at the right or
 * left end. A tap toggles it. As with any CompoundButton, the OnCheckedChangeListener runs on every
 * change of state, setChecked from code included.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Removes the inherited button background so only the drawn track and thumb show.
        setBackground(null);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 48 by 28 dp default unless the parent's measure spec forces or
        // caps another size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height as corner radius makes both track ends semicircles; the thumb's centre
        // sits one radius in from the chosen end and its radius is 2 dp smaller, e.g. 28 px and 24
        // px at density 2.
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = 2 * density;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isChecked() ? w - r : r, r, r - inset, paint);
    }
}
