/*
 * Tests the group management and member screens against the test backend. A group is created on
 * the server, and manager() follows the group chat's title-bar button into GroupManagerActivity.
 * The tests toggle its switches, pick members in GroupMembersActivity through pick(), and read the
 * results back with info(). Member-side checks log in as another user and repeat the steps,
 * expecting the server to stay unchanged and a refusal toast. One test points Constant.HOST at
 * port 1 while the screens load, then restores it before using the switches.
 */
package cn.rongcloud.im.ui.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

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
import cn.rongcloud.im.TestPay;
import io.rong.imlib.model.Conversation;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group management from the group chat's title bar: mute all, the switches, managers, ownership; the member list. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** A group made on the server by owner with these members; its id. */
    static String info(Login who, String gid) {
        // Returns the raw group-info response text as this user sees it. Tests search it for
        // fields such as can_say, open_qcode, is_manage and owner.
        return TestBackend.call(Constant.Url.GROUPINFO, "user_token", who.getUser_token(), "group_id", gid);
    }

    static Activity chat(String gid) {
        // Opens the group's conversation screen through TestPay, as whichever user is logged in at
        // the time.
        return TestPay.openChat(Conversation.ConversationType.GROUP, gid);
    }

    /** The app user's management screen, opened from the group chat's "详情". */
    public static Activity manager(String gid) {
        Activity chat = chat(gid);
        chat.findViewById(R.id.btn_right).performClick();
        // peek leaves the queued intent in place, so getNextStartedActivity can take it on the
        // next line.
        TestBackend.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity manager = Robolectric.buildActivity(GroupManagerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // Lets the manager's load of the group finish before callers read or flip its switches.
        TestBackend.settle();
        return manager;
    }

    /** Members screen of this type, the row of member at position tapped and confirmed. */
    static Activity pick(Intent intent, int position) {
        Activity members = Robolectric.buildActivity(GroupMembersActivity.class, intent).setup().get();
        TestBackend.settle();
        // The row at position is taken from the RecyclerView after settling. The confirm dialog it
        // raises is accepted and settled, so the server call completes before the method returns.
        TestBackend.row(members.findViewById(R.id.recyclerView), position).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestBackend.settle();
        return members;
    }

    @Test
    public void ownerMutesAllAndMemberTextIsRefused() {
        Login owner = TestBackend.loginNewUser();
        Login member = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member);

        Switch noSay = manager(gid).findViewById(R.id.switchNoSay);
        // Flipping the switch sends the change straight away. The toast and the server field are
        // checked after settling; can_say comes back as the number 0, while the other switches
        // store strings.
        noSay.setChecked(true);
        TestBackend.settle();
        assertEquals("开启全员禁言", ShadowToast.getTextOfLatestToast());
        assertTrue(info(owner, gid).contains("\"can_say\":0"));

        TestBackend.loginAs(member);
        Activity chat = chat(gid);
        ((EditText) chat.findViewById(R.id.rc_edit)).setText("有人吗");
        chat.findViewById(R.id.rc_send).performClick();
        TestBackend.settle();
        // The member's send is refused: the owner's pull of every relay message from 0 has no
        // trace of the text.
        assertFalse(TestBackend.call("im/pull", "user_token", owner.getUser_token(), "after", "0").contains("有人吗"));
    }

    @Test
    public void permissionSwitchReachesTheServer() {
        Login owner = TestBackend.loginNewUser();
        String gid = TestBackend.createGroup(owner, TestBackend.register(TestBackend.newMobile()));

        Activity manager = manager(gid);
        ((Switch) manager.findViewById(R.id.switchQrCode)).setChecked(false);
        TestBackend.settle();
        // Turning off the QR and invite switches stores the string 0 in open_qcode and in
        // allow_invit.
        assertTrue(info(owner, gid).contains("\"open_qcode\":\"0\""));
        ((Switch) manager.findViewById(R.id.switchInvite)).setChecked(false);
        TestBackend.settle();
        assertTrue(info(owner, gid).contains("\"allow_invit\":\"0\""));
    }

    @Test
    public void ownerSetsAManagerButAManagerCannot() {
        Login owner = TestBackend.loginNewUser();
        Login m1 = TestBackend.register(TestBackend.newMobile());
        Login m2 = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, m1, m2);

        Activity manager = manager(gid);
        TestBackend.click(manager.findViewById(R.id.viewSetMananger));
        // Row 1 is m1 here, as the is_manage check on m1 that follows shows.
        pick(shadowOf(manager).getNextStartedActivity(), 1);
        assertTrue(info(m1, gid).contains("\"is_manage\":\"1\""));

        TestBackend.loginAs(m1);
        // m1 builds the same screen directly with type 1, the set-manager mode. Picking row 2 must
        // be refused with the owner-only toast and must leave m2 without manager rights.
        pick(new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class).putExtra("targetId", gid).putExtra("type", 1), 2);
        assertEquals("只有群主可以操作", ShadowToast.getTextOfLatestToast());
        assertTrue(info(m2, gid).contains("\"is_manage\":\"0\""));
    }

    @Test
    public void ownerTransfersOwnershipAndTheScreenCloses() {
        Login owner = TestBackend.loginNewUser();
        Login member = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member);

        Activity manager = manager(gid);
        TestBackend.click(manager.findViewById(R.id.viewZhuanRang));
        // After confirming on the screen queued by the transfer entry, the owner field names the
        // member and both screens finish.
        Activity members = pick(shadowOf(manager).getNextStartedActivity(), 1);
        assertTrue(info(owner, gid).contains("\"owner\":\"" + member.getUserid() + "\""));
        assertTrue(members.isFinishing());
        assertTrue(manager.isFinishing());

        // The former owner, still logged in, opens the type 2 screen directly and is refused.
        pick(new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class).putExtra("targetId", gid).putExtra("type", 2), 1);
        assertEquals("只有群主可以操作", ShadowToast.getTextOfLatestToast());
    }

    /** The group fails to load (no connection): the dialog closes, the switches still reach the server, the member search still runs. */
    @Test
    public void screensStayUsableWhenTheGroupFailsToLoad() {
        Login owner = TestBackend.loginNewUser();
        String gid = TestBackend.createGroup(owner, TestBackend.register(TestBackend.newMobile()));
        Activity chat = chat(gid);
        chat.findViewById(R.id.btn_right).performClick();
        TestBackend.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        String host = Constant.HOST;
        // With the host pointed at port 1 of the local host, the manager's group load fails. The
        // test waits for the failure toast and checks that the loading dialog was closed.
        Constant.HOST = "http://127.0.0.1:1/";
        Activity manager = Robolectric.buildActivity(GroupManagerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Activity members = Robolectric.buildActivity(GroupMembersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class).putExtra("targetId", gid)).setup().get();
        TestBackend.settle();
        ((EditText) members.findViewById(R.id.editSearch)).setText("周");
        // The host is restored before the switches are used, so their requests reach the backend
        // and can be read back.
        Constant.HOST = host;

        ((Switch) manager.findViewById(R.id.switchNoSay)).setChecked(true);
        TestBackend.settle();
        assertTrue(info(owner, gid).contains("\"can_say\":0"));
        ((Switch) manager.findViewById(R.id.switchSure)).setChecked(true);
        TestBackend.settle();
        assertTrue(info(owner, gid).contains("\"allow_invit_check\":\"1\""));
    }

    @Test
    public void memberListSearchesAndOpensAProfile() {
        Login owner = TestBackend.loginNewUser();
        Login member = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member, TestBackend.register(TestBackend.newMobile()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class).putExtra("targetId", gid);
        Activity members = Robolectric.buildActivity(GroupMembersActivity.class, intent).setup().get();
        TestBackend.settle();
        ((EditText) members.findViewById(R.id.editSearch)).setText(member.getUsername());
        // Once the search text is set, row 0 is the searched member. Tapping it queues a profile
        // screen with TargetId set to that member and type 4.
        TestBackend.row(members.findViewById(R.id.recyclerView), 0).performClick();
        TestBackend.settle();
        Intent profile = shadowOf(members).getNextStartedActivity();
        assertEquals(member.getUserid(), profile.getStringExtra("TargetId"));
        assertEquals(4, profile.getIntExtra("type", 0));
    }
}
