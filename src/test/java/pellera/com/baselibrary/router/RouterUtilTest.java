/*
 * Checks RouterUtil's two postcard builders against one route: both keep the given path, and the
 * transition variant, built from an activity, also carries an options bundle.
 */
package pellera.com.baselibrary.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The router helper on ARouter as App initialises it: a path's postcard, with the slide transition. */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilTest {

    @Test
    public void postcardsCarryThePathAndTheSlideAnimation() {
        // A started activity is needed because the transition variant takes one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(RouterUrl.Main.main_web, RouterUtil.getPostcard(RouterUrl.Main.main_web).getPath());
        Postcard postcard = RouterUtil.getPostcardWithTransition(activity, RouterUrl.Main.main_web);
        assertEquals(RouterUrl.Main.main_web, postcard.getPath());
        assertNotNull(postcard.getOptionsBundle());
    }
}
