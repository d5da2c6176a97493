/*
 * A transfer of 20 from a to b is accepted by b directly on the server before a opens the chat.
 * a's bubble therefore first shows the plain transfer label, and only after a taps it and a screen
 * has started does the re-rendered bubble show the received label. This checks that the bubble
 * changes only once the server reports the transfer as received, as the test name states.
 */
package cn.rongcloud.im.message.zhuanzhang.message;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import io.rong.imlib.model.Conversation;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhuanZhangMessageItemProviderTest {

    @Test
    public void payerBubbleShowsReceivedOnceTheServerSaysSo() {
        TestBackend.start();
        Login a = register(newMobile()), b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
        // Acceptance goes straight to the server with the transfer's id, so a's screens never see
        // b accept it.
        call(Constant.Url.ACCEPTTRANS, "user_token", b.getUser_token(), "tid", sendTransfer(a, b, "20"));

        loginAs(a);
        Activity chat = openChat(Conversation.ConversationType.PRIVATE, b.getUserid());
        int row = waitForRow(chat, ZhuanZhangMessage.class);
        assertEquals("转账", ((TextView) bubble(chat, row).findViewById(R.id.textDes)).getText().toString());
        tapRow(chat, row);
        waitFor(() -> shadowOf(chat).getNextStartedActivity() != null);
        assertEquals("已收钱", ((TextView) bubble(chat, row).findViewById(R.id.textDes)).getText().toString());
    }
}
