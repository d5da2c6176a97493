/*
 * Drives the home screen's "+" menu to the scanner, fakes the scanner's result with a group QR
 * payload, and confirms the join dialog that follows. One test joins, checks that the opened chat
 * targets the group and that the server lists the user as a member, then scans again and expects a
 * toast and no new screen. The other test first turns the group's setting off on the server and
 * expects a refusal toast instead. Every test logs in a fresh user who is not yet in the group.
 */
package cn.rongcloud.im.ctrbag;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.MainActivity;
import cn.rongcloud.im.ui.newactivity.GroupManagerActivityTest;
import cn.rongcloud.im.ui.widget.AddGroupDialog;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a group by its QR code, scanned from the home "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultCtrTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Scans the group's code from the home screen and confirms the join dialog. */
    static MainActivity scanAndJoin(String gid) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.re_chatroom).performClick();
        // The menu item starts the scanner for a result; this intent is kept so the faked result
        // matches that request.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Removes that same start from the started-activity queue, so the caller's next read sees
        // only what the join itself starts.
        shadowOf(main).getNextStartedActivity();
        // The payload's expiry is the current time in seconds plus 604800, which is seven days
        // ahead, so the code is still valid when it is read.
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_code_type", "QR_CODE")
                .putExtra("result_string", TestBackend.qrCode(2, gid, System.currentTimeMillis() / 1000 + 604800));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        // The dialog only appears after the result is handled, so the test polls instead of
        // reading it at once.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddGroupDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.textQueDing).performClick();
        TestBackend.settle();
        return main;
    }

    @Test
    public void joinsByTheCodeOnceOnly() {
        Login owner = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, TestBackend.register(TestBackend.newMobile()));
        Login me = TestBackend.loginNewUser();

        Intent chat = shadowOf(scanAndJoin(gid)).getNextStartedActivity();
        assertEquals(gid, chat.getData().getQueryParameter("targetId"));
        assertEquals("group", chat.getData().getLastPathSegment());
        // Membership is confirmed on the server, not only by the chat screen having opened.
        assertTrue(TestBackend.call(Constant.Url.MEMBER_GROUPLIST, "user_token", me.getUser_token(), "gid", gid).contains(me.getUserid()));

        MainActivity again = scanAndJoin(gid);
        assertEquals("你已经在群里了", ShadowToast.getTextOfLatestToast());
        // Null here means the second scan opened no chat.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void groupWithQrJoiningOffRefuses() {
        Login owner = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, TestBackend.register(TestBackend.newMobile()));
        TestBackend.call(Constant.Url.MEMBER_UPGROUPSET, "user_token", owner.getUser_token(), "group_id", gid, "ctype", "5", "status", "0");
        TestBackend.loginNewUser();

        MainActivity main = scanAndJoin(gid);
        assertEquals("群主已关闭二维码进群", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
