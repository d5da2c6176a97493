/*
 * Covers a red packet sent from a to b in a private chat. setUp registers both users, makes them
 * friends, funds a with 100 and sends a packet of 5, keeping its id. tapPacket logs in as b and
 * taps the bubble, which opens a dialog whose open button each test then presses. A first grab
 * credits b, marks the bubble as taken and opens a detail screen showing the amount. A grab after
 * the packet was already claimed through the API, or after the clock has moved past its life,
 * shows a refusal and pays b nothing more.
 */
package cn.rongcloud.im.message.redbage.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.red.RedBagDetailActivity;
import io.rong.imlib.model.Conversation;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedMessageItemProviderTest {
    /**
     * a sends and b receives; both are rebuilt in every setUp, so each test starts with fresh
     * accounts.
     */
    private Login a, b;
    /**
     * The packet's id, used to claim it by a direct server call.
     */
    private String rid;

    @Before
    public void setUp() {
        TestBackend.start();
        a = register(newMobile());
        b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
        rid = sendPacket(a, b, "5");
    }

    /** b opens the chat with a and taps the packet's bubble; returns the chat. */
    private Activity tapPacket() {
        loginAs(b);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, a.getUserid());
        tapRow(chat, waitForRow(chat, RedBagMessage.class));
        return chat;
    }

    /** Taps the open button of the packet's dialog and waits for the reply it shows. */
    private void openAndExpect(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOpen).performClick();
        // Polls because the reply only shows after the server answers; the text is read from the
        // same dialog that was clicked.
        waitFor(() -> text.equals(((TextView) dialog.findViewById(R.id.textDes)).getText().toString()));
    }

    @Test
    public void grabCreditsTheGrabberAndShowsTheBubbleTaken() {
        Activity chat = tapPacket();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
        Intent[] detail = new Intent[1];
        // The one-slot array lets the lambda keep the started intent; a successful grab opens the
        // detail screen, which is then built from that intent.
        waitFor(() -> (detail[0] = shadowOf(chat).getNextStartedActivity()) != null);
        // b starts at 0, as the expiry test shows, so 5 is exactly the packet's amount.
        assertEquals(5, balance(b), 0.001);
        assertEquals("已领取", ((TextView) bubble(chat, waitForRow(chat, RedBagMessage.class)).findViewById(R.id.texrLingQu)).getText().toString());

        RedBagDetailActivity screen = Robolectric.buildActivity(RedBagDetailActivity.class, detail[0]).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewAmount).getVisibility());
        assertEquals("¥5.00", ((TextView) screen.findViewById(R.id.textAmount)).getText().toString());
    }

    @Test
    public void secondGrabIsRefused() {
        // b claims through the API first, so the tap on screen is the second grab, and the balance
        // stays at 5.
        call(Constant.Url.BETRED, "user_token", b.getUser_token(), "rid", rid);
        tapPacket();
        openAndExpect("你已经领过这个红包了");
        assertEquals(5, balance(b), 0.001);
    }

    @Test
    public void expiredPacketRefundsTheSender() {
        // Moves the clock 25 hours ahead; a's balance being back at 100 shows the 5 was refunded
        // before b taps.
        advanceClock(25 * 3600);
        assertEquals(100, balance(a), 0.001);
        tapPacket();
        openAndExpect("红包已过期");
        assertEquals(0, balance(b), 0.001);
    }
}
