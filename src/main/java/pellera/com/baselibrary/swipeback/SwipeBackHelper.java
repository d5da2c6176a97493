/*
 * Handles one gesture at a time: ACTION_DOWN decides whether it is a swipe, each move shifts the
 * decor view and reports progress, and up or cancel closes the activity or snaps back; the
 * dragging flag carries that decision between calls.
 */
package pellera.com.baselibrary.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动返回: a drag that starts at the screen's left edge slides the screen with the finger; let
 * go past a third of the width and the screen closes, else it slides back. The delegate hears each
 * step.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private final Delegate delegate;
    private float downX;
    private boolean dragging;

    public SwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    /**
     * Feed every touch of the screen; true while the swipe owns the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        View screen = activity.getWindow().getDecorView();
        // At least 1 so the slide fraction never divides by zero before layout.
        int width = Math.max(screen.getWidth(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Only a touch within 24dp of the left edge starts a swipe, e.g. under 72px at
                // density 3.
                dragging = downX < 24 * screen.getResources().getDisplayMetrics().density;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamped at 0, so moving left of the start point never slides the screen
                    // left.
                    float offset = Math.max(0, event.getX() - downX);
                    screen.setTranslationX(offset);
                    delegate.onSwipeBackLayoutSlide(offset / width);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // Example: on a 1080px screen, release at 400px passes 360 and closes; at 300 it
                // slides back.
                if (screen.getTranslationX() > width / 3f) {
                    delegate.onSwipeBackLayoutExecuted(activity);
                    activity.finish();
                } else {
                    screen.setTranslationX(0);
                    delegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return dragging;
        }
    }

    public interface Delegate {
        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutExecuted(Activity mActivity);

        void onSwipeBackLayoutCancel();
    }
}
