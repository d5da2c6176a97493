/*
 * Opens AmountBackActivity from the wallet and checks that it lists the refund of a group red
 * packet that was never opened. The setup creates a funded account with a pay password and sends a
 * red packet of amount 3, split into 2, into a new group. It then advances the backend clock and
 * expects a row with + 3.00 and the expiry refund note.
 */
package cn.rongcloud.im.ui.newactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.wallet.WalletActivity;
import cn.rongcloud.im.ui.wallet.Wallets;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AmountBackActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** 退款记录 from the wallet: what a red packet left unopened for a day paid back. */
    @Test
    public void listsExpiredRedPacketRefund() {
        Login other = TestBackend.register(TestBackend.newMobile());
        Login me = TestBackend.loginNewUser();
        Wallets.setPayPassword(me, "123456");
        Wallets.fund(me, "10");
        TestBackend.call(Constant.Url.GETREDPACKET, "user_token", me.getUser_token(), "type", "3", "nums", "2", "amount", "3",
                "gid", TestBackend.createGroup(me, other), "paypwd", "123456", "rpmeno", "恭喜发财");
        // 25 × 3600 = 90000 seconds, one hour past a day, so the packet has expired by the time
        // the wallet loads.
        TestBackend.advanceClock(25 * 3600);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet loads its data asynchronously; settling lets the load finish before the
        // refund entry is followed.
        TestBackend.settle();
        AmountBackActivity back = Wallets.follow(wallet, wallet.findViewById(R.id.viewBackMoney));
        String rows = Wallets.texts(back.findViewById(R.id.recyclerView));
        assertTrue(rows, rows.contains("+ 3.00") && rows.contains("退款说明：红包过期退款"));
    }
}
