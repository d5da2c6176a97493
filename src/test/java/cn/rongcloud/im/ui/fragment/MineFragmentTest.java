/*
 * Tests the Me tab on the home and provides helpers that other screen tests share. openMeTab
 * builds the home on that tab, click taps through the looper, and open builds whatever screen a
 * tap started. The tests cover the header following the CHANGEINFO broadcast and dropping its
 * receiver when removed, the new-version mark, and the customer-service chat. They also cover the
 * QR dialog's save and send behind the storage permission, and scanning through CaptureActivity,
 * whose result is fed back to the home.
 */
package cn.rongcloud.im.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baishi.zxlibrary.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.ui.ConversationActivity;
import cn.rongcloud.im.ui.MainActivity;
import cn.rongcloud.im.ui.newactivity.SearchActivity;
import cn.rongcloud.im.ui.widget.AddGroupDialog;
import cn.rongcloud.im.ui.widget.ErWeiMaDialog;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab from the home: profile header, version mark, my QR code, scan, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The logged-in user; its username is the name shown in the header and on the QR dialog.
     */
    private Login me;

    @Before
    public void setUp() {
        TestBackend.start();
        me = TestBackend.loginNewUser();
    }

    /** The home with its Me tab shown and its first replies in. */
    public static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        TestBackend.settle();
        return main;
    }

    /** Taps the view; the looper runs so that ButterKnife's debounce lets the next tap through. */
    public static void click(Activity screen, int id) {
        TestBackend.click(screen.findViewById(id));
    }

    /** Taps the view and brings up the screen the tap started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Activity from, int id) throws Exception {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with a plain message when the tap started nothing, instead of a null pointer on
        // the next line.
        assertNotNull("nothing started", next);
        // The class is taken from the intent's component, so T is only what the caller expects; a
        // wrong T fails with a cast where the result is used.
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        // Settles so the new screen's first replies are in before the caller reads it.
        TestBackend.settle();
        return screen;
    }

    @Test
    public void headerFollowsChangeInfo() {
        MainActivity main = openMeTab();
        TextView name = main.findViewById(R.id.mine_name);
        assertEquals(me.getUsername(), name.getText().toString());

        // The header reads the nickname from the config preferences, so it is written there first
        // and CHANGEINFO then makes the tab reload it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("loginnickname", "新名字").apply();
        BroadcastManager.getInstance(main).sendBroadcast("CHANGEINFO");
        TestBackend.settle();
        assertEquals("新名字", name.getText().toString());

        main.getSupportFragmentManager().beginTransaction().remove(mine(main)).commitNow();
        // LocalBroadcastManager.sendBroadcast returns false when no receiver matches, so false
        // shows the removed tab unregistered.
        assertFalse("the gone tab still listens", LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("CHANGEINFO")));
    }

    /**
     * Returns the Me fragment among the home's fragments, or null if none is attached.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    @Test
    public void newerServerVersionShowsTheMark() {
        // Sets the installed versionCode to 0, so any version the server reports counts as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity main = openMeTab();
        // The mark shows only after the version reply arrives, so the test waits for it instead of
        // checking once.
        TestBackend.waitFor(() -> main.findViewById(R.id.new_version_icon).getVisibility() == View.VISIBLE);
    }

    @Test
    public void customerServiceOpensItsConversation() {
        MainActivity main = openMeTab();
        click(main, R.id.mine_keFu);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Checks only the start of the URI, the customer-service type with targetId service; the
        // rest of the query is left unchecked.
        assertTrue(chat.getData().toString(), chat.getData().toString().startsWith("rong://cn.rongcloud.im/conversation/customer_service?targetId=service&"));
        Activity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The chat input being present shows a conversation screen was built from that URI.
        assertNotNull(conversation.findViewById(R.id.rc_edit));
    }

    /**
     * Taps the QR entry and waits until the latest dialog is a new ErWeiMaDialog, different from
     * before, so the previous one is never read as the new one.
     */
    private static ErWeiMaDialog showMyCode(MainActivity main, Dialog before) {
        click(main, R.id.start_user_ewm);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ErWeiMaDialog);
        return (ErWeiMaDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myQrCodeShowsThenSavesAndSendsWithStoragePermission() {
        MainActivity main = openMeTab();
        ErWeiMaDialog code = showMyCode(main, null);
        assertEquals(me.getUsername(), ((TextView) code.findViewById(R.id.textNickName)).getText().toString());
        code.findViewById(R.id.textSave).performClick();
        // Without storage permission, save asks with one request code and send asks with another,
        // compared on their lower 16 bits.
        assertEquals(1993, shadowOf(main).getLastRequestedPermission().requestCode & 0xffff);
        code = showMyCode(main, code);
        code.findViewById(R.id.textSend).performClick();
        assertEquals(1992, shadowOf(main).getLastRequestedPermission().requestCode & 0xffff);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting for send's code completes the share: a chooser whose wrapped intent is
        // ACTION_SEND.
        mine(main).onRequestPermissionsResult(1992, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        code = showMyCode(main, code);
        code.findViewById(R.id.textSave).performClick();
        // With the permission now held, save writes the image to the public Pictures folder, named
        // after the username followed by 的二维码.png.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), me.getUsername() + "的二维码.png").exists());

        code = showMyCode(main, code);
        // Send now shares at once, with no new permission request.
        code.findViewById(R.id.textSend).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Scan from the Me tab through the scanner stand-in, reading the given text. */
    private static void scan(MainActivity main, String text) {
        // Grants the camera first so the scan tap starts the scanner instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.mine_Scan);
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        // Builds CaptureActivity from the exact intent so its result can be routed back.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText(text);
        capture.findViewById(android.R.id.button1).performClick();
        // Hands the scanner's result code and intent to the home, as onActivityResult would
        // receive them, then settles for any lookup it makes.
        shadowOf(main).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestBackend.settle();
    }

    @Test
    public void scanningAUsersCodeOpensTheSearch() {
        Login other = TestBackend.register(TestBackend.newMobile());
        MainActivity main = openMeTab();
        // A user's code whose expiry is 600 seconds, ten minutes, after now in epoch seconds.
        scan(main, TestBackend.qrCode(1, other.getMoble(), System.currentTimeMillis() / 1000 + 600));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search is started with the scanned mobile under the Phone extra.
        assertEquals(other.getMoble(), search.getStringExtra("Phone"));
        assertEquals(5, search.getIntExtra("type", 0));
    }

    @Test
    public void scanningAGroupsCodeOffersToJoin() {
        Login owner = TestBackend.register(TestBackend.newMobile());
        Login member = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member);
        MainActivity main = openMeTab();
        // The group's code carries its id; scanning does not join the group but offers
        // AddGroupDialog.
        scan(main, TestBackend.qrCode(2, gid, System.currentTimeMillis() / 1000 + 600));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddGroupDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expiredAndForeignCodesSaySo() {
        MainActivity main = openMeTab();
        // An expiry one second in the past is refused with 二维码已过期.
        scan(main, TestBackend.qrCode(1, me.getMoble(), System.currentTimeMillis() / 1000 - 1));
        assertEquals("二维码已过期", ShadowToast.getTextOfLatestToast());
        // Text that is not in the app's code format is reported as 识别失败.
        scan(main, "http://example.com/not-ours");
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
    }
}
