/*
 * Sets a circular clip on the canvas before the normal image drawing runs.
 */
package cn.rongcloud.im.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is clipped to a circle, for portraits.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private final Path path = new Path();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The one path is reused on every frame and reset first, so circles from earlier sizes do
        // not pile up.
        path.reset();
        // The circle fits the shorter side: a 100×60 view gives radius 30 centred at (50, 30), so
        // the result is a circle, not an oval.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        path.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
