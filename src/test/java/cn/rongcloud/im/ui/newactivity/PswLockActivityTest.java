/*
 * Drives the gesture-lock screens through the Me tab's settings, drawing patterns on the
 * GestureContentView and reading the stored pattern from ACacheX. Drawing the same pattern twice
 * on the edit screen stores the points as a digit string: 0, 3, 6, 7, 8 becomes 03678. The verify
 * screen compares a drawing with that string, and when closing the lock it replaces the string
 * with an empty one. The lock screen's controller is kept in a field, so a test can cycle it
 * through stop and restart and see its refreshed state.
 */
package cn.rongcloud.im.ui.newactivity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.fragment.MineFragmentTest;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.view.gesturelock.widget.GestureContentView;
import pellera.com.baselibrary.view.gesturelock.widget.GestureContentViewTest;

import static cn.rongcloud.im.ui.fragment.MineFragmentTest.click;
import static cn.rongcloud.im.ui.fragment.MineFragmentTest.openMeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture lock from Me → account settings → privacy and security: set, close, reset. */
@RunWith(RobolectricTestRunner.class)
public class PswLockActivityTest {

    /**
     * Held as a controller rather than an Activity, so its lifecycle can still be driven after the
     * edit screen finishes.
     */
    private ActivityController<PswLockActivity> lock;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginNewUser();
    }

    private void openLock() throws Exception {
        Activity setting = MineFragmentTest.open(openMeTab(), R.id.mine_setting).get();
        // Each open call follows a clicked view to the screen it starts: settings, then privacy
        // and security, then the lock screen.
        lock = MineFragmentTest.open(MineFragmentTest.open(setting, R.id.viewSafe).get(), R.id.viewPswLock);
    }

    private static String stored() {
        // The pattern is stored under this cache name and key. Tests treat a null or empty value
        // as no pattern.
        return ACacheX.getAsString(RuntimeEnvironment.getApplication(), "login_zhuanxin", "PSW_LOCK_zhuanxin");
    }

    private static void draw(Activity screen, int... points) {
        GestureContentViewTest.draw((GestureContentView) ((FrameLayout) screen.findViewById(R.id.gesture_container)).getChildAt(0), points);
        // Idling the main looper runs whatever the screen posted in response to the drawing,
        // before the test reads the tip or the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tip(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_tip)).getText().toString();
    }

    @Test
    public void setTwiceThenCloseAfterAWrongTry() throws Exception {
        openLock();
        Activity edit = MineFragmentTest.open(lock.get(), R.id.viewOpen).get();
        draw(edit, 0, 3, 6, 7, 8);
        draw(edit, 0, 3, 6, 7, 8);
        assertEquals("03678", stored());
        assertTrue(edit.isFinishing());

        // Cycling the lifecycle makes the lock screen show its updated state, after which the
        // close entry is visible.
        lock.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, lock.get().findViewById(R.id.viewClose).getVisibility());
        Activity verify = MineFragmentTest.open(lock.get(), R.id.viewClose).get();
        // A wrong drawing shows the error tip and leaves 03678 stored. The right drawing then
        // clears it to an empty string and finishes the screen.
        draw(verify, 8, 7, 6);
        assertEquals("密码错误", tip(verify));
        assertEquals("03678", stored());
        draw(verify, 0, 3, 6, 7, 8);
        assertEquals("", stored());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aSecondDrawingThatDiffersIsNotStoredAndResetStartsOver() throws Exception {
        openLock();
        Activity edit = MineFragmentTest.open(lock.get(), R.id.viewOpen).get();
        draw(edit, 0, 1, 2);
        draw(edit, 0, 3, 6);
        assertTrue(tip(edit), tip(edit).contains("不一致"));
        // Two differing drawings store nothing, so the value stays null or empty.
        assertTrue(stored() == null || stored().isEmpty());

        // Resetting starts the pair over, so the next two identical drawings store 458.
        click(edit, R.id.text_reset);
        draw(edit, 4, 5, 8);
        draw(edit, 4, 5, 8);
        assertEquals("458", stored());

        edit = MineFragmentTest.open(lock.get(), R.id.viewOpen).get();
        // Cancelling a second edit finishes it without touching the stored 458.
        click(edit, R.id.textCancle);
        assertTrue(edit.isFinishing());
        assertEquals("458", stored());
    }

    @Test
    public void resetVerifiesThenOpensTheEditor() throws Exception {
        // Pre-stores the pattern 012, so the reset entry has something to verify against.
        ACacheX.putAsString(RuntimeEnvironment.getApplication(), "login_zhuanxin", "PSW_LOCK_zhuanxin", "012");
        openLock();
        Activity verify = MineFragmentTest.open(lock.get(), R.id.viewReSet).get();
        draw(verify, 0, 1, 2);
        assertEquals(GestureEditActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // Passing verification only moves on to the editor; it does not clear the stored pattern.
        assertFalse(stored().isEmpty());
    }
}
