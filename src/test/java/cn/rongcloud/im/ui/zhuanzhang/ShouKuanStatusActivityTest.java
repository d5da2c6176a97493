/*
 * Tests accepting a transfer from its status screen. setUp registers two friends, funds a with 100
 * and has a send b 20, keeping the transfer id. status logs in as one side, opens the private
 * chat, taps the ZhuanZhangMessage bubble and builds ShouKuanStatusActivity from the Intent that
 * tap starts. The tests check that the payee's accept moves the money and changes the payer's
 * bubble. They also check that the payer has no accept button and is refused by the server, and
 * that a second accept leaves the payee's balance at 20.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShouKuanStatusActivityTest {
    /**
     * a is the payer and b the payee; both are registered again for every test.
     */
    private Login a, b;
    /**
     * The transfer id from sendTransfer, used for the direct ACCEPTTRANS calls.
     */
    private String tid;

    @Before
    public void setUp() {
        TestBackend.start();
        a = register(newMobile());
        b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
        // From here on a is expected to hold 80, with the 20 waiting for b.
        tid = sendTransfer(a, b, "20");
    }

    /** The user opens the chat with the other side and taps the transfer's bubble; returns the status screen. */
    private ShouKuanStatusActivity status(Login user, Login other) {
        // Logs in as the viewing user first, because which side the screen treats the user as
        // depends on who is logged in.
        loginAs(user);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, other.getUserid());
        tapRow(chat, waitForRow(chat, ZhuanZhangMessage.class));
        Intent[] intent = new Intent[1];
        // The tap starts the screen asynchronously, so the Intent is polled; the one-element array
        // lets the lambda keep it.
        waitFor(() -> (intent[0] = shadowOf(chat).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(ShouKuanStatusActivity.class, intent[0]).setup().get();
    }

    @Test
    public void payeeAcceptsAndThePayerSeesItReceived() {
        ShouKuanStatusActivity screen = status(b, a);
        screen.findViewById(R.id.btnSure).performClick();
        // Waits for the name field to change state instead of sleeping a fixed time.
        waitFor(() -> "已收款".equals(((TextView) screen.findViewById(R.id.textName)).getText().toString()));
        // balance returns a double, hence the 0.001 tolerance; b gained the 20 and a stays at 80.
        assertEquals(20, balance(b), 0.001);
        assertEquals(80, balance(a), 0.001);

        loginAs(a);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, b.getUserid());
        // Waits for a second ZhuanZhangMessage in a's chat, the one the accept adds, before
        // reading the bubble's 已收钱 text.
        waitFor(() -> RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, b.getUserid()).stream()
                .filter(m -> m.getContent() instanceof ZhuanZhangMessage).count() == 2);
        assertEquals("已收钱", ((TextView) bubble(chat, waitForRow(chat, ZhuanZhangMessage.class)).findViewById(R.id.textDes)).getText().toString());
    }

    @Test
    public void payerCannotAcceptTheirOwnTransfer() {
        ShouKuanStatusActivity screen = status(a, b);
        assertEquals(View.GONE, screen.findViewById(R.id.btnSure).getVisibility());
        // The refusal comes from the server as well as the hidden button: a direct ACCEPTTRANS
        // with the payer's token gets the refusal text, and a keeps 80.
        assertTrue(call(Constant.Url.ACCEPTTRANS, "user_token", a.getUser_token(), "tid", tid).contains("只有收款人可以收款"));
        assertEquals(80, balance(a), 0.001);
    }

    @Test
    public void secondAcceptIsRefused() {
        ShouKuanStatusActivity screen = status(b, a);
        // Accepting directly while the screen still shows the unaccepted state makes the button
        // tap a second accept.
        call(Constant.Url.ACCEPTTRANS, "user_token", b.getUser_token(), "tid", tid);
        screen.findViewById(R.id.btnSure).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor(() -> "该转账已收款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(20, balance(b), 0.001);
    }
}
