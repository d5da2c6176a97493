/*
 * Tests sending red packets from the chat's plug-in panel, for private chats and groups, in both
 * the lucky and the normal type. setUp makes a and b friends and gives a a balance of 100; each
 * test logs in as a, opens SendBagActivity from the intent of the "红包" plug-in, and enters the
 * amount by tapping editMoney and then typing keys. Sending asks for the pay password, and the
 * screen finishing is the signal of success, after which the balance or the received message is
 * checked.
 */
package cn.rongcloud.im.ui.red;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.message.redbage.message.RedBagMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SendBagActivityTest {
    /**
     * Fresh for every test, because setUp registers new users each time.
     */
    private Login a, b;

    @Before
    public void setUp() {
        TestBackend.start();
        a = register(newMobile());
        b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
    }

    /** From the chat's plug-in panel to the sent packet; the screen only finishes. */
    private SendBagActivity send(Conversation.ConversationType type, String targetId, String count, String amount) {
        Activity chat = openChat(type, targetId);
        Intent intent = tapPlugin(chat, "红包");
        assertEquals(SendBagActivity.class.getName(), intent.getComponent().getClassName());
        SendBagActivity screen = Robolectric.buildActivity(SendBagActivity.class, intent).setup().get();
        // A null count leaves editNum untouched, which is how the private-chat case is sent.
        if (count != null) {
            ((EditText) screen.findViewById(R.id.editNum)).setText(count);
        }
        screen.findViewById(R.id.editMoney).performClick();
        // The amount is entered by key presses after the money field is tapped, not with setText,
        // and settle lets the screen pick it up.
        typeKeys(amount);
        settle();
        screen.findViewById(R.id.btnSend).performClick();
        settle();
        typePassword(PAY_PWD);
        // Finishing is the only sign of success here; the caller then checks the balance or the
        // chat.
        waitFor(screen::isFinishing);
        return screen;
    }

    @Test
    public void privatePacketReachesTheOtherChat() {
        loginAs(a);
        send(Conversation.ConversationType.PRIVATE, b.getUserid(), null, "5");
        // 100 minus the 5 sent leaves 95.
        assertEquals(95, balance(a), 0.001);

        loginAs(b);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, a.getUserid());
        RedBagMessage packet = (RedBagMessage) ((Message) ((ListView) chat.findViewById(R.id.rc_list))
                .getItemAtPosition(waitForRow(chat, RedBagMessage.class))).getContent();
        assertEquals(a.getUserid(), packet.getSendUserId());
        // No greeting is entered by send, so the packet carries this text.
        assertEquals("恭喜发财，大吉大利", packet.getDes());
    }

    @Test
    public void groupLuckyPacketSharesAddUpToItsAmount() {
        Login c = register(newMobile());
        String gid = createGroup(a, b, c);
        loginAs(a);
        send(Conversation.ConversationType.GROUP, gid, "3", "10");
        assertEquals(90, balance(a), 0.001);

        Activity chat = openChat(Conversation.ConversationType.GROUP, gid);
        String rid = ((RedBagMessage) ((Message) ((ListView) chat.findViewById(R.id.rc_list))
                .getItemAtPosition(waitForRow(chat, RedBagMessage.class))).getContent()).getRedId();
        double sum = 0;
        for (Login u : new Login[]{a, b, c}) {
            // Each user, the sender a included, takes a share through BETRED; the amount field of
            // each response is parsed and added up.
            sum += Double.parseDouble(data(call(Constant.Url.BETRED, "user_token", u.getUser_token(), "rid", rid), "amount"));
        }
        // The three random shares have to total exactly 10, within rounding.
        assertEquals(10, sum, 0.001);
    }

    @Test
    public void groupNormalPacketTakesTheAmountOfEachShare() {
        String gid = createGroup(a, b);
        loginAs(a);
        Activity chat = openChat(Conversation.ConversationType.GROUP, gid);
        SendBagActivity screen = Robolectric.buildActivity(SendBagActivity.class, tapPlugin(chat, "红包")).setup().get();
        // Waits until the screen has loaded the group size, here a and b, before the type is
        // switched.
        waitFor(() -> "本群共2人".equals(((TextView) screen.findViewById(R.id.textNum)).getText().toString()));
        screen.findViewById(R.id.textChange).performClick();
        settle();
        ((EditText) screen.findViewById(R.id.editNum)).setText("3");
        screen.findViewById(R.id.editMoney).performClick();
        typeKeys("2");
        settle();
        // In this type the entered amount is per share, so 3 shares of 2 show a total of 6.00, and
        // the balance drops from 100 to 94.
        assertEquals("6.00", ((TextView) screen.findViewById(R.id.textMoney)).getText().toString());
        screen.findViewById(R.id.btnSend).performClick();
        settle();
        typePassword(PAY_PWD);
        waitFor(screen::isFinishing);
        assertEquals(94, balance(a), 0.001);
    }

    /** In a group, switching the type with no count keeps the amount, and sending stays off over 200 a share. */
    @Test
    public void groupSendStaysOffUntilEachShareIsValid() {
        String gid = createGroup(a, b);
        loginAs(a);
        SendBagActivity screen = Robolectric.buildActivity(SendBagActivity.class,
                tapPlugin(openChat(Conversation.ConversationType.GROUP, gid), "红包")).setup().get();
        click(screen.findViewById(R.id.editMoney));
        typeKeys("300");
        click(screen.findViewById(R.id.textChange));
        // With no count set, switching the type leaves the amount as typed, formatted to two
        // decimals.
        assertEquals("300.00", ((EditText) screen.findViewById(R.id.editMoney)).getText().toString());
        ((EditText) screen.findViewById(R.id.editNum)).setText("2");
        // With 2 shares at 300 each, the send button stays disabled and the tip shows the
        // per-share limit text.
        assertFalse(screen.findViewById(R.id.btnSend).isEnabled());
        assertEquals(screen.getString(R.string.ouer200), ((TextView) screen.findViewById(R.id.textTip)).getText().toString());
    }
}
