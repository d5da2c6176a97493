/*
 * Opens the home, switches to the Discover tab and checks what a tap on its entry does. Once the
 * entry's reply has set the title, the tap opens the web screen on the find page. Before that
 * reply, the tap asks for the camera instead. The fragment's permission callback then either shows
 * a dialog that leads to settings or starts the scanner.
 */
package cn.rongcloud.im.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.baishi.zxlibrary.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.MainActivity;
import cn.rongcloud.im.ui.activity.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover tab: its entry opens the web page; without an entry a tap scans, behind the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.loginNewUser();
    }

    @Test
    public void entryOpensItsWebPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabDiscover).performClick();
        // Waits until the entry's title is shown, which is when a tap opens the page instead of
        // scanning.
        TestBackend.waitFor(() -> "专信发现".equals(((TextView) main.findViewById(R.id.title_lab)).getText().toString()));
        WebActivity web = MineFragmentTest.<WebActivity>open(main, R.id.viewShop).get();
        assertEquals("专信发现", ((TextView) web.findViewById(R.id.textViewTitle)).getText().toString());
        // Only the end of the URL is checked, so the host can differ.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("Public/find.html"));
    }

    @Test
    public void cameraDenialSendsToSettingsAndGrantScans() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabDiscover).performClick();
        // the entry's reply is not in yet, so the tap takes the scan path
        MineFragmentTest.click(main, R.id.viewShop);
        // The support library puts a fragment's index in the upper bits of its request code, so
        // the lower 16 bits are the code the fragment asked with.
        assertEquals(1991, shadowOf(main).getLastRequestedPermission().requestCode & 0xffff);
        // The Discover fragment sits in mainContent while its tab is shown, and the permission
        // results below are handed to it directly.
        Fragment discover = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        String[] camera = {Manifest.permission.CAMERA};

        discover.onRequestPermissionsResult(1991, camera, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows an alert dialog, the one that points to settings.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Grants the permission on the application as well, so a permission check inside the
        // callback also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        discover.onRequestPermissionsResult(1991, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
