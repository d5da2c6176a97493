/*
 * Keeps the view's own scale type until the first pinch, then switches to a matrix. The matrix
 * starts from a centred fit, is scaled about the pinch focus and is moved by drags. scale tracks
 * the zoom relative to that fit and stays between 1 and MAX_SCALE. A double tap restores the saved
 * scale type and clears startType, so the next pinch refits from scratch.
 */
package pellera.com.baselibrary.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：两指缩放（1 到 3 倍），放大后单指拖动，双击还原。
 * 缩放时改用矩阵（从居中完整显示开始），双击还原成原来的显示方式。
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;
    private ScaleType startType;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return false;
                }
                // The factor is clamped so scale stays in [1, 3]. At scale 2.5 a factor of 1.5 is
                // cut to 1.2, giving 3; at scale 1 a factor of 0.8 is raised to 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // The fit must be set before postScale, since postScale applies on top of it.
                startMatrix();
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 the image fits the view, so drags are ignored.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (startType != null) {
                    scale = 1f;
                    setScaleType(startType);
                    startType = null;
                }
                return true;
            }
        });
    }

    /**
     * 第一次缩放时记下原来的显示方式，把矩阵设成居中完整显示
     */
    private void startMatrix() {
        Drawable drawable = getDrawable();
        if (startType == null) {
            startType = getScaleType();
            // Maps the whole drawable into the view, centred with its aspect ratio kept.
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every touch is consumed, so the detectors see complete gestures from the first down
        // event on.
        return true;
    }
}
