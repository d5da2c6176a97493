/*
 * Checks how the wallet is reached and kept current. The first test taps the Me tab's wallet row
 * while there is no pay password. A dialog offers to set one, and its confirm starts
 * SetTradePswActivity with type 2. Once Wallets sets the password and funds the account, the same
 * row opens WalletActivity with the balance. The second test feeds PayResp objects to
 * WXPayEntryActivity: a nonzero code leaves the shown balance alone, and code 0 makes the wallet
 * reload it and finishes the entry screen.
 */
package cn.rongcloud.im.ui.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.MainActivity;
import cn.rongcloud.im.wxapi.WXPayEntryActivity;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** The Me tab's wallet row: no pay password yet offers to set one, else the wallet shows the balance. */
    @Test
    public void walletRowNeedsPayPasswordThenShowsBalance() {
        Login login = TestBackend.loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        main.findViewById(R.id.my_wallet).performClick();
        TestBackend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未设置支付密码，是否立即设置", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Reads the Intent the confirm button started without running that screen.
        Intent set = shadowOf(main).getNextStartedActivity();
        assertEquals(SetTradePswActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(2, set.getIntExtra("type", 0));

        Wallets.setPayPassword(login, "123456");
        // 12.5 yuan must show as 12.50, with two decimals.
        Wallets.fund(login, "12.5");
        WalletActivity wallet = Wallets.follow(main, main.findViewById(R.id.my_wallet));
        assertEquals("12.50", ((TextView) wallet.findViewById(R.id.textAmount)).getText().toString());
    }

    /** WeChat's pay result reaches the wallet as pay_receiver; success reloads the balance. */
    @Test
    public void weChatPayResultReloadsBalance() {
        Login login = TestBackend.loginNewUser();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        TextView amount = (TextView) wallet.findViewById(R.id.textAmount);
        assertEquals("0.00", amount.getText().toString());

        // The money lands on the server before any pay result arrives, so the shown 0.00 can
        // change only if the wallet asks again.
        Wallets.fund(login, "30");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // A nonzero errCode must not reload the balance, so the field still shows 0.00 after
        // settle.
        resp.errCode = -2;
        entry.onResp(resp);
        TestBackend.settle();
        assertEquals("0.00", amount.getText().toString());

        // The same response object is reused with 0, and the wallet must now show the 30.00
        // already on the server.
        resp.errCode = 0;
        entry.onResp(resp);
        TestBackend.settle();
        assertEquals("30.00", amount.getText().toString());
        assertEquals(true, entry.isFinishing());
    }
}
