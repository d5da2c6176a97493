/*
 * Tests sending a transfer from a private chat. setUp makes two friends, funds a with 100, logs in
 * as a and waits until b is in the local friend store. transfer opens the chat, taps the 转账
 * plug-in and builds ZhuanZhangActivity from the Intent. It then types the amount, submits and
 * confirms with the pay password. The tests check the success page and the message b receives, and
 * that a transfer whose message cannot go out still closes with a warning toast. They also check
 * that an amount over the balance is refused with nothing moved.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import pellera.com.baselibrary.bean.Login;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangActivityTest {
    private Login a, b;

    @Before
    public void setUp() {
        TestBackend.start();
        a = register(newMobile());
        b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
        loginAs(a);
        // Waits until SealUserInfoManager holds b, so transfer starts only after the friend list
        // has synced.
        waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(b.getUserid()) != null);
    }

    /** From the private chat's plug-in panel: amount, pay password; returns the screen. */
    private ZhuanZhangActivity transfer(String amount) {
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, b.getUserid());
        Intent intent = tapPlugin(chat, "转账");
        assertEquals(ZhuanZhangActivity.class.getName(), intent.getComponent().getClassName());
        ZhuanZhangActivity screen = Robolectric.buildActivity(ZhuanZhangActivity.class, intent).setup().get();
        // The amount goes in by tapping the field and then typeKeys, and the password by
        // typePassword; the EditText is never set directly.
        screen.findViewById(R.id.editAmount).performClick();
        typeKeys(amount);
        settle();
        screen.findViewById(R.id.btnZhuanZhang).performClick();
        settle();
        typePassword(PAY_PWD);
        return screen;
    }

    @Test
    public void transferReachesThePayeeAndOpensTheSuccessPage() {
        ZhuanZhangActivity screen = transfer("12.5");
        // The screen finishes only after the server reply, hence the wait.
        waitFor(screen::isFinishing);
        // 100 minus 12.5 leaves 87.5.
        assertEquals(87.5, balance(a), 0.001);
        ZhuanZhangSuccessActivity success = Robolectric.buildActivity(ZhuanZhangSuccessActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("转账给" + b.getUsername(), ((TextView) success.findViewById(R.id.textName)).getText().toString());
        // The success page shows the amount as typed, ¥12.5, not padded to two decimals.
        assertEquals("¥12.5", ((TextView) success.findViewById(R.id.textAmount)).getText().toString());

        loginAs(b);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, a.getUserid());
        ZhuanZhangMessage sent = (ZhuanZhangMessage) ((Message) ((ListView) chat.findViewById(R.id.rc_list))
                .getItemAtPosition(waitForRow(chat, ZhuanZhangMessage.class))).getContent();
        assertEquals("12.5", sent.getAmount());
        // A freshly sent transfer carries status "0" in its message until it is accepted.
        assertEquals("0", sent.getStatus());
    }

    /** The money moved but its chat message can't go out (the payee is no friend here, or the IM relay is down): the form closes. */
    @Test
    public void transferWhoseMessageCannotGoOutClosesTheForm() {
        // c is registered but never befriended, so the transfer's message to c cannot go out.
        Login c = register(newMobile());
        ZhuanZhangActivity screen = Robolectric.buildActivity(ZhuanZhangActivity.class,
                tapPlugin(openChat(Conversation.ConversationType.PRIVATE, c.getUserid()), "转账")).setup().get();
        screen.findViewById(R.id.editAmount).performClick();
        typeKeys("10");
        settle();
        screen.findViewById(R.id.btnZhuanZhang).performClick();
        settle();
        typePassword(PAY_PWD);
        waitFor(screen::isFinishing);
        assertEquals("转账成功，转账消息发送失败", ShadowToast.getTextOfLatestToast());
        // The money still moved: 100 minus 10 leaves 90.
        assertEquals(90, balance(a), 0.001);

        // Re-initialises RongIMClient with an unreachable local address, so the next transfer's
        // message fails while its payment still goes through: 90 minus 5 leaves 85.
        RongIMClient.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        waitFor(transfer("5")::isFinishing);
        assertEquals("转账成功，转账消息发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals(85, balance(a), 0.001);
    }

    @Test
    public void transferOverTheBalanceIsRefused() {
        ZhuanZhangActivity screen = transfer("500");
        // 500 is over the 100 funded; the refusal comes as a toast, the form stays open and the
        // balance stays 100.
        waitFor(() -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertEquals(100, balance(a), 0.001);
    }
}
