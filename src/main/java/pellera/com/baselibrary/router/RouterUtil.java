/*
 * Builds ARouter postcards for route paths such as those in RouterUrl. One method returns a plain
 * postcard; the other also attaches a slide-in-from-right animation.
 */
package pellera.com.baselibrary.router;

import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import pellera.com.baselibrary.R;

public class RouterUtil {

    /**
     * Nothing starts here; the caller navigates with the returned postcard.
     */
    public static Postcard getPostcard(String url) {
        return ARouter.getInstance().build(url);
    }

    /**
     * The context only builds the custom enter and exit animation options.
     */
    public static Postcard getPostcardWithTransition(Context context, String url) {
        return ARouter.getInstance().build(url).withOptionsCompat(ActivityOptionsCompat.
                makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left));
    }

}
