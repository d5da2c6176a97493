/*
 * Exercises the group-invitation confirmation flow against the test backend. In the first test the
 * owner turns confirmation on, a member invites a third user, and the invitation arrives as an
 * AddGroupMessage in the group conversation. The owner taps the link in the chat's notice row and
 * confirms on AgreeAddGroupActivity. The test then checks the server's member list, the message's
 * extra, and a LingQU broadcast that carries the message's sent time. The second test posts a raw
 * group-auth message with an empty invite list and reads the summary line in the main conversation
 * list.
 */
package cn.rongcloud.im.ui.newactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.message.addgroup.AddGroupMessage;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.ui.MainActivity;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's invitation into a group that needs the owner's confirmation, confirmed by the owner. */
@RunWith(RobolectricTestRunner.class)
public class AgreeAddGroupActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Scans the local group conversation and returns the first message whose content is an
     * AddGroupMessage. It returns null when none has arrived yet, which is what the waitFor calls
     * poll on.
     */
    static Message invitation(String gid) {
        for (Message m : RongIM.getInstance().getMessages(Conversation.ConversationType.GROUP, gid)) {
            if (m.getContent() instanceof AddGroupMessage) return m;
        }
        return null;
    }

    @Test
    public void ownerConfirmsAMembersInvitation() {
        Login owner = TestBackend.loginNewUser();
        Login member = TestBackend.register(TestBackend.newMobile());
        Login friend = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member);
        // As the owner, sets group setting ctype 4 to status 1. After that, the member's add
        // request does not put the friend into the group directly, as the next assertion checks.
        TestBackend.call(Constant.Url.MEMBER_UPGROUPSET, "user_token", owner.getUser_token(), "group_id", gid, "ctype", "4", "status", "1");
        TestBackend.call(Constant.Url.MEMBER_ADDTOGROUP, "user_token", member.getUser_token(), "group_id", gid, "f_userids", friend.getUserid());
        TestBackend.waitFor(() -> invitation(gid) != null);
        assertFalse(TestBackend.call(Constant.Url.MEMBER_GROUPLIST, "user_token", owner.getUser_token(), "gid", gid).contains(friend.getUserid()));

        Activity chat = GroupManagerActivityTest.chat(gid);
        ListView list = chat.findViewById(R.id.rc_list);
        // The notice is the newest row, so the adapter builds the view at count minus one afresh
        // and the test reads its textDes.
        TextView notice = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.textDes);
        assertEquals(member.getUsername() + "想邀请1位朋友加入群聊 去确认", notice.getText().toString());
        Spanned text = (Spanned) notice.getText();
        // Invokes the notice's first clickable span directly, as a tap on its link would. This
        // queues the start of the confirmation screen on the chat.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);

        // A one-slot array lets the anonymous receiver hand its value back to the test. The
        // receiver is registered before confirming, so the broadcast cannot arrive before anyone
        // listens.
        String[] lingQu = new String[1];
        BroadcastManager.getInstance(RuntimeEnvironment.getApplication()).addAction("LingQU", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lingQu[0] = intent.getStringExtra(BroadcastManager.EXTRA_VALUE);
            }
        });
        Activity agree = Robolectric.buildActivity(AgreeAddGroupActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        TestBackend.click(agree.findViewById(R.id.btnSure));
        // Confirming is asynchronous, and the screen finishing marks the server call as done. Only
        // after that must the friend appear in the member list and the message's extra read 1.
        TestBackend.waitFor(agree::isFinishing);
        assertTrue(TestBackend.call(Constant.Url.MEMBER_GROUPLIST, "user_token", owner.getUser_token(), "gid", gid).contains(friend.getUserid()));
        assertEquals("1", invitation(gid).getExtra());
        // The LingQU broadcast's value must equal the invitation's sent time written as a decimal
        // string.
        TestBackend.waitFor(() -> String.valueOf(invitation(gid).getSentTime()).equals(lingQu[0]));
    }

    /** An invitation whose list can't be read still shows in the owner's conversation list, without its count. */
    @Test
    public void invitationWithoutItsListIsSummarized() {
        Login owner = TestBackend.loginNewUser();
        Login member = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, member);
        // Sends the group-auth message straight through the relay, with an empty inviteList and
        // addressed to the owner, without going through the invite endpoint.
        TestBackend.call("im/send", "user_token", member.getUser_token(), "type", "GROUP", "target_id", gid, "object_name", "RC:GroupAuthMsg",
                "content", "{\"sendUserName\":\"" + member.getUsername() + "\",\"inviteList\":\"\"}", "to", owner.getUserid());
        TestBackend.waitFor(() -> invitation(gid) != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The conversation list fragment's root view is used as the ListView; row 0 is
            // expected to be this group's conversation.
            if (f instanceof ConversationListFragment) list = (ListView) f.getView();
        }
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(member.getUsername() + "想邀请朋友加入群聊", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
