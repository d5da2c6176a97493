package cn.rongcloud.im.ctrbag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.newactivity.ReSendActivity;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing my card: ReSendActivity type 2, a conversation tapped, my card sent there and the chat opened. */
@RunWith(RobolectricTestRunner.class)
public class ShareSelfCtrTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sendsMyCardToTheChosenConversation() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        TestBackend.call("im/send", "user_token", b.getUser_token(), "type", "PRIVATE", "target_id", a.getUserid(),
                "object_name", "RC:TxtMsg", "content", "{\"content\":\"你好\"}");
        TestBackend.waitFor(() -> !RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, b.getUserid()).isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSendActivity.class).putExtra("type", 2);
        Activity share = Robolectric.buildActivity(ReSendActivity.class, intent).setup().get();
        TestBackend.settle();
        ListView conversations = list(share.getWindow().getDecorView());
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);

        TestBackend.waitFor(() -> {
            for (Message m : RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, b.getUserid())) {
                if (m.getContent() instanceof ContactMessage && a.getUserid().equals(((ContactMessage) m.getContent()).getId())) return true;
            }
            return false;
        });
        assertEquals(b.getUserid(), shadowOf(share).getNextStartedActivity().getData().getQueryParameter("targetId"));
        assertTrue(share.isFinishing());
    }
}
