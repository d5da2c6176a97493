/*
 * Draws a static 3x3 preview in which each dot whose digit appears in the path string takes
 * COLOR_SELECTED. The order of the dots and the lines between them are not shown. setPath stores
 * the string and asks for a redraw.
 */
package pellera.com.baselibrary.view.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小预览：9 个点，画出的密码经过的点涂成选中色。
 */
public class LockIndicator extends View {
    private static final int COLOR_NORMAL = 0xFFBDBDBD;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setPath is called, so every dot starts in COLOR_NORMAL.
     */
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选中 path 里的点（点的序号 0-8 拼成的字符串，同 GestureDrawline 的密码）
     */
    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        for (int i = 0; i < 9; i++) {
            // Dot 4 is selected when the string holds the character '4', as in 048.
            paint.setColor(path.indexOf((char) ('0' + i)) >= 0 ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(getWidth() * (i % 3 * 2 + 1) / 6f, getHeight() * (i / 3 * 2 + 1) / 6f, radius, paint);
        }
    }
}
