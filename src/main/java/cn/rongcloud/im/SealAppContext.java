/*
 * Keeps strong references to the screens pushed during a flow until popAllActivity finishes them
 * all at once and forgets them.
 */
package cn.rongcloud.im;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens that stay open behind a flow and are closed together when it ends (popAllActivity).
 */
public class SealAppContext {

    private static final SealAppContext instance = new SealAppContext();
    private final List<Activity> activities = new ArrayList<>();

    public static SealAppContext getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Clearing the list means a second call finishes nothing and releases the finished
        // screens.
        activities.clear();
    }
}
