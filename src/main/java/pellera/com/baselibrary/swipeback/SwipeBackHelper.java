package pellera.com.baselibrary.swipeback;

import android.app.Activity;

/**
 * 滑动返回. Holds the callbacks a screen gets while it is swiped back.
 */
public class SwipeBackHelper {

    public interface Delegate {
        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutExecuted(Activity mActivity);

        void onSwipeBackLayoutCancel();
    }
}
