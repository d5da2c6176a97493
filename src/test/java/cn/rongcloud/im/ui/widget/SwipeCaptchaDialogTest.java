/*
 * Checks SwipeCaptchaDialog's release rule by setting its seekBar directly and calling
 * onStopTrackingTouch, as a finished drag would. A release one step further below gap than
 * TOLERANCE must leave the listener uncalled, reset the bar to 0 and keep the dialog up. A release
 * at gap plus TOLERANCE must call the listener once and dismiss the dialog.
 */
package cn.rongcloud.im.ui.widget;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The slide check before an SMS code: a release off the gap resets, one at the gap passes. */
@RunWith(RobolectricTestRunner.class)
public class SwipeCaptchaDialogTest {

    @Test
    public void passesOnlyWhenReleasedAtTheGap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeCaptchaDialog dialog = new SwipeCaptchaDialog(activity);
        dialog.show();
        // A one-element array lets the anonymous listener count the passes.
        final int[] passes = {0};
        dialog.setOnPassListener(new SwipeCaptchaDialog.OnPassListener() {
            @Override
            public void pass() {
                passes[0]++;
            }
        });

        // With a gap of 100 and a TOLERANCE of 5, this release is at 94, just outside the window.
        dialog.seekBar.setProgress(dialog.gap - SwipeCaptchaDialog.TOLERANCE - 1);
        dialog.onStopTrackingTouch(dialog.seekBar);
        assertEquals(0, passes[0]);
        assertEquals(0, dialog.seekBar.getProgress());
        assertTrue(dialog.isShowing());

        // With the same numbers this release is at 105, so the window's upper edge counts as a
        // pass.
        dialog.seekBar.setProgress(dialog.gap + SwipeCaptchaDialog.TOLERANCE);
        dialog.onStopTrackingTouch(dialog.seekBar);
        assertEquals(1, passes[0]);
        assertFalse(dialog.isShowing());
    }
}
