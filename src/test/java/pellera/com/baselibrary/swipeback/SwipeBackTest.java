/*
 * Replays a horizontal drag from the left edge on a fresh screen whose init hooks are empty and
 * whose gesture is enabled, then reads isFinishing to tell whether the drag closed it. The width
 * comes from a separate instance's decor view; the test expects a drag to 60% of it to close the
 * screen and a drag to 20% not to.
 */
package pellera.com.baselibrary.swipeback;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.base.ZjbBaseActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A screen that opts in to ISwipeBack closes on a swipe from the left edge, not on a short one. */
@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    /**
     * Public and static so Robolectric can create it by reflection; the empty hooks leave setup to
     * the base class.
     */
    public static class Screen extends ZjbBaseActivity implements ISwipeBack {
        @Override
        public boolean isEnableGesture() {
            return true;
        }

        @Override
        protected void initSP() {
        }

        @Override
        protected void initIntent() {
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initRecyclerview() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }
    }

    private static Screen swipe(float toX) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        long t = SystemClock.uptimeMillis();
        // The three events share the down time t and y = 100, so the drag is purely horizontal;
        // starting at x = 5 puts it at the left edge.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        return screen;
    }

    @Test
    public void aSwipeFromTheEdgeClosesTheScreenAndAShortOneDoesNot() {
        int width = Robolectric.buildActivity(Screen.class).setup().get().getWindow().getDecorView().getWidth();
        assertTrue(swipe(width * 0.6f).isFinishing());
        assertFalse(swipe(width * 0.2f).isFinishing());
    }
}
