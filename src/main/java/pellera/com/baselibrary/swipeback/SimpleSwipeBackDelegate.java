/*
 * Empty implementation of SwipeBackHelper.Delegate: all three callbacks do nothing. Subclasses can
 * then override only the slide, executed or cancel events they need.
 */
package pellera.com.baselibrary.swipeback;

import android.app.Activity;

public class SimpleSwipeBackDelegate implements SwipeBackHelper.Delegate {
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutExecuted(Activity mActivity) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }
}
