/*
 * Sends a text in a private chat with a user who is not a friend and waits for the client to add
 * one notice message to that conversation. It then renders the notice's row and fires the link
 * span at the end of its text. The dialog that opens takes a greeting. Confirming it must show a
 * toast and put the greeting among the other user's messages on the server.
 */
package cn.rongcloud.im.message.SpanText;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.TestPay;
import cn.rongcloud.im.ui.newactivity.UserDetailNewActivityTest;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The friend-verification notice in a chat with a non-friend: its link sends the request. */
@RunWith(RobolectricTestRunner.class)
public class SpanTextMessageItemProviderTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Counts messages in the local private conversation with the given user whose content is a
     * notice, so the wait stops at exactly one.
     */
    static int notices(Login with) {
        int n = 0;
        for (Message m : RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, with.getUserid())) {
            if (m.getContent() instanceof SpanTextMessage) n++;
        }
        return n;
    }

    @Test
    public void chatToANonFriendWhoVerifiesTellsAndLinkSendsTheRequest() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());

        Activity chat = TestPay.openChat(Conversation.ConversationType.PRIVATE, b.getUserid());
        ((EditText) chat.findViewById(R.id.rc_edit)).setText("在吗");
        chat.findViewById(R.id.rc_send).performClick();
        TestBackend.waitFor(() -> notices(b) == 1);
        ListView list = chat.findViewById(R.id.rc_list);
        // The notice follows the sent text, so it is read from the last row, built straight from
        // the adapter with no recycled view.
        TextView notice = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.textDes);
        assertTrue(notice.getText().toString().endsWith("发送朋友验证"));
        Spanned text = (Spanned) notice.getText();
        // The first clickable span is the link; calling its onClick directly runs the link's
        // action without any touch events.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        UserDetailNewActivityTest.findEdit(dialog.getWindow().getDecorView()).setText("我是A");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        assertEquals("好友申请已发出", ShadowToast.getTextOfLatestToast());
        // Pulls the other user's messages from time 0, so the greeting is found whatever else they
        // received.
        assertTrue(TestBackend.call("im/pull", "user_token", b.getUser_token(), "after", "0").contains("我是A"));
    }
}
