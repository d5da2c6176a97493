/*
 * Creates three users on the backend and makes b and c friends of a, then logs in as a. It then
 * drives the home's more menu through the friend picker to group creation. The picker lists
 * friends from SealUserInfoManager's local store, so the test waits for c to be in the store
 * before building any screen. After creation it checks the chat intent's URI and asks the backend,
 * as b, for the group's members.
 */
package cn.rongcloud.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.MainActivity;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a group from the "+" menu: friends picked from the local store, the group made, its chat opened. */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendsActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void createsTheGroupAndOpensItsChat() {
        Login a = TestBackend.register(TestBackend.newMobile());
        Login b = TestBackend.register(TestBackend.newMobile());
        Login c = TestBackend.register(TestBackend.newMobile());
        for (Login f : new Login[]{b, c}) {
            // Sets each friend's add setting before a sends the request; the wait below for c in
            // a's store relies on this pair making them friends.
            TestBackend.call(Constant.Url.SETADDTYPE, "user_token", f.getUser_token(), "ctype", "1", "data", "0");
            TestBackend.call(Constant.Url.MEMBER_ADDFRIENDS, "user_token", a.getUser_token(), "f_userid", f.getUserid(), "message", "");
        }
        TestBackend.loginAs(a);
        // Waits for c, the last friend added, before the home and the picker are built from the
        // local store.
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(c.getUserid()) != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMore).performClick();
        // The more button shows a popup, and its add-friends row is the entry that starts the
        // picker in create-group mode.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.re_addfriends).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("createGroup", false));
        // Builds the picker from the captured intent so it carries the createGroup flag.
        Activity select = Robolectric.buildActivity(SelectFriendsActivity.class, intent).setup().get();

        ListView friends = select.findViewById(R.id.list_friends);
        // Exactly two rows are listed, b and c.
        assertEquals(2, friends.getCount());
        select.findViewById(R.id.btn_create_group).performClick();
        // Create with nothing checked is refused with 请选择群成员 and starts no screen.
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());

        friends.setItemChecked(0, true);
        friends.setItemChecked(1, true);
        ((EditText) select.findViewById(R.id.edit_group_name)).setText("三人行");
        select.findViewById(R.id.btn_create_group).performClick();
        // The picker finishes once the create request is answered, so waiting for that covers the
        // asynchronous reply.
        TestBackend.waitFor(select::isFinishing);
        Intent chat = shadowOf(select).getNextStartedActivity();
        // The chat opens by URI: the last path segment is the conversation type, targetId is the
        // new group's id and title is the typed name.
        assertEquals("group", chat.getData().getLastPathSegment());
        assertEquals("三人行", chat.getData().getQueryParameter("title"));
        // Asks as b, a member who is not the creator; the list must hold a and c and must not name
        // b as owner.
        String members = TestBackend.call(Constant.Url.MEMBER_GROUPLIST, "user_token", b.getUser_token(), "gid", chat.getData().getQueryParameter("targetId"));
        assertTrue(members.contains(a.getUserid()) && members.contains(c.getUserid()));
        assertFalse(members.contains("\"owner\":\"" + b.getUserid()));
    }
}
