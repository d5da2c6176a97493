/*
 * Drives the add-friend screen in Robolectric against the test backend. The main screen's
 * more-menu item opens it, and then its three entries are tapped in turn. The search entry must
 * start SearchActivity, the my-code entry must show an ErWeiMaDialog, and a scanned code fed back
 * as the capture screen's result must start SearchActivity for the scanned phone number. A second
 * test swaps the logged-in user's avatar URL for one that cannot be fetched and checks that the
 * dialog still shows.
 */
package cn.rongcloud.im.ui.newactivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baishi.zxlibrary.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.MainActivity;
import cn.rongcloud.im.ui.widget.ErWeiMaDialog;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.gson.GsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add-friend hub from the "+" menu: search, my QR code, scan a friend's code. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void hubSearchesShowsMyCodeAndScans() {
        TestBackend.loginNewUser();
        // User B is registered only so that its number can be put into the scanned code later; the
        // logged-in user is a separate new account.
        String mobileB = TestBackend.newMobile();
        TestBackend.register(mobileB);
        Application app = RuntimeEnvironment.getApplication();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMore).performClick();
        // The more button opens a popup window, and the re_scanner item is tapped inside it. The
        // hub is then built from the intent that MainActivity queued, because Robolectric does not
        // start it for real.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.re_scanner).performClick();
        Intent hubIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), hubIntent.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(AddFriendActivity.class, hubIntent).setup().get();

        TestBackend.click(hub.findViewById(R.id.textSearch));
        assertEquals(SearchActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        TestBackend.click(hub.findViewById(R.id.viewErWeiMa));
        // The dialog appears asynchronously, so the test polls until the latest dialog is an
        // ErWeiMaDialog before it checks that the dialog is showing.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErWeiMaDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Camera permission is granted first, so that tapping the scan entry goes straight to
        // starting CaptureActivity for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestBackend.click(hub.findViewById(R.id.viewSaoYiSao));
        Intent scan = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Builds the extras that come back from the capture screen: result type 1, the code text
        // and its format. The code carries type 1, B's number, and the current Unix time in
        // seconds plus 604800.
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", TestBackend.qrCode(1, mobileB, System.currentTimeMillis() / 1000 + 604800)).putExtra("result_code_type", "QR_CODE");
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, result);
        // Handling the result must start SearchActivity with the scanned number under Phone and
        // type 5.
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(mobileB, search.getStringExtra("Phone"));
        assertEquals(5, search.getIntExtra("type", 0));
    }

    /** My code still opens, with the app's logo, when my avatar can't be loaded. */
    @Test
    public void myCodeOpensWithoutMyAvatar() {
        Login me = TestBackend.register(TestBackend.newMobile());
        // Round-trips the account through JSON, replacing the avatar URL text with one on port 1
        // of the local host. It then logs in with that copy, so the dialog has no avatar it can
        // load.
        TestBackend.loginAs(GsonUtils.parseJSON(GsonUtils.parseObject(me).replace(me.getImage_url(), "http://127.0.0.1:1/avatar.png"), Login.class));
        Activity hub = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TestBackend.click(hub.findViewById(R.id.viewErWeiMa));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErWeiMaDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
