/*
 * Checks the red-packet detail screen from the sender's side. a funds its account and sends b a
 * packet of 5, b takes it through the BETRED call, and then a, logged in, taps the packet in their
 * private chat. The detail screen is built from the intent that tap records, its header and count
 * text are checked, and its right-hand action must open RedHistoryActivity.
 */
package cn.rongcloud.im.ui.red;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.message.redbage.message.RedBagMessage;
import io.rong.imlib.model.Conversation;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedBagDetailActivityTest {

    @Test
    public void senderSeesTheSharesTakenAndOpensTheHistory() {
        TestBackend.start();
        Login a = register(newMobile()), b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
        // sendPacket returns the packet id, which is passed straight to BETRED so that b takes the
        // packet before a looks at it.
        call(Constant.Url.BETRED, "user_token", b.getUser_token(), "rid", sendPacket(a, b, "5"));

        loginAs(a);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, b.getUserid());
        tapRow(chat, waitForRow(chat, RedBagMessage.class));
        Intent[] detail = new Intent[1];
        // The assignment inside the lambda stores the intent into the array, and the wait keeps
        // polling until the tap has started an activity.
        waitFor(() -> (detail[0] = shadowOf(chat).getNextStartedActivity()) != null);
        RedBagDetailActivity screen = Robolectric.buildActivity(RedBagDetailActivity.class, detail[0]).setup().get();
        assertEquals(a.getUsername() + "的红包", ((TextView) screen.findViewById(R.id.textNickName)).getText().toString());
        // Only the beginning of the text is compared, since the rest after the comma is not fixed
        // by this test.
        assertTrue(((TextView) screen.findViewById(R.id.textCount)).getText().toString().startsWith("1个红包共5.00元，"));
        // In this case, the sender's view keeps the amount panel hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.viewAmount).getVisibility());

        screen.findViewById(R.id.text_right).performClick();
        assertEquals(RedHistoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
