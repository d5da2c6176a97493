/*
 * Checks that the red-packet history shows separate totals for received and sent packets. a and b
 * each fund 100, a sends b a packet of 5 that is never taken, and b sends a packet of 3 that a
 * takes. Logged in as a, the first tab must show 3.00 received in one packet, and the second tab
 * 5.00 sent in one packet.
 */
package cn.rongcloud.im.ui.red;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.*;
import static cn.rongcloud.im.TestPay.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RedHistoryActivityTest {

    @Test
    public void tabsShowTheReceivedAndSentTotals() {
        TestBackend.start();
        Login a = register(newMobile()), b = register(newMobile());
        befriend(a, b);
        fund(a, "100");
        fund(b, "100");
        sendPacket(a, b, "5");
        call(Constant.Url.BETRED, "user_token", a.getUser_token(), "rid", sendPacket(b, a, "3"));

        loginAs(a);
        RedHistoryActivity screen = Robolectric.buildActivity(RedHistoryActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.textTotal), amount = screen.findViewById(R.id.textAmount);
        // The amount loads asynchronously, so the wait gates the count assertion that follows.
        waitFor(() -> "3.00".equals(amount.getText().toString()));
        assertEquals(a.getUsername() + "共领取了1个红包", total.getText().toString());

        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab index 1 is the sent tab; a's packet of 5 counts as sent even though b never took it.
        waitFor(() -> "5.00".equals(amount.getText().toString()));
        assertEquals(a.getUsername() + "共发出了1个红包", total.getText().toString());
    }
}
