/*
 * Puts a GestureContentView in a FrameLayout, either checking against a stored code or taking a
 * new one, and feeds it touch paths through draw. Each callback appends to calls, so a test
 * compares the whole ordered list of outcomes at once. The expected codes are the drawn point
 * numbers, 0 to 8 row by row on a 3x3 grid, joined in drawing order: points 2, 4, 6, 7 give 2467.
 */
package pellera.com.baselibrary.view.gesturelock.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The lock screen's pad as GestureVerifyActivity sets it up: a path drawn by touch against the stored code. */
@RunWith(RobolectricTestRunner.class)
public class GestureContentViewTest {
    private final List<String> calls = new ArrayList<>();

    private GestureContentView pad(boolean isVerify, String stored) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GestureContentView pad = new GestureContentView(activity, isVerify, stored, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                calls.add("input " + inputCode);
            }

            @Override
            public void checkedSuccess() {
                calls.add("success");
            }

            @Override
            public void checkedFail() {
                calls.add("fail");
            }
        });
        pad.setParentView(container);
        ShadowLooper.idleMainLooper();
        return pad;
    }

    /** Presses point points[0], moves over the others in turn and lifts; point i sits at the centre of cell (i / 3, i % 3). */
    public static void draw(GestureContentView pad, int... points) {
        long time = SystemClock.uptimeMillis();
        // Runs points.length + 1 steps: DOWN on the first point, MOVE over each later one, then
        // UP, for which Math.min repeats the last point; for 0, 3, 6, 7, 8 that gives DOWN 0, MOVE
        // 3, 6, 7, 8, UP 8.
        for (int i = 0; i <= points.length; i++) {
            int point = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Cell centres sit at odd sixths: point 5 is column 2 and row 1, so x = width * 5 / 6
            // and y = height * 3 / 6.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action,
                    pad.getWidth() * (point % 3 * 2 + 1) / 6f, pad.getHeight() * (point / 3 * 2 + 1) / 6f, 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void theStoredPathSucceedsAndAnotherFails() {
        GestureContentView pad = pad(true, "03678");
        draw(pad, 0, 3, 6, 7, 8);
        // A prefix of the stored path and the same points reversed both fail, so length and order
        // both matter.
        draw(pad, 0, 3, 6, 7);
        draw(pad, 8, 7, 6, 3, 0);
        assertEquals("[success, fail, fail]", calls.toString());
    }

    @Test
    public void settingAGestureHandsOverTheDrawnCode() {
        draw(pad(false, null), 2, 4, 6, 7);
        assertEquals("[input 2467]", calls.toString());
    }
}
