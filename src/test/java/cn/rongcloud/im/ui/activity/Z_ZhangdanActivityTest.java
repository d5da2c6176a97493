/*
 * Gives a new user one top-up of 12 and one withdrawal of 10 to a card, both straight through the
 * backend. It then opens the bill list from the wallet and checks the rows' text.
 */
package cn.rongcloud.im.ui.activity;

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
public class Z_ZhangdanActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** 账单 from the wallet: money in with "+", money out with "-". */
    @Test
    public void listsMoneyInAndOut() {
        Login login = TestBackend.loginNewUser();
        Wallets.setPayPassword(login, "123456");
        Wallets.fund(login, "12");
        String bindId = Wallets.bindCard(login, "6222020200114321");
        // The password check comes first, as it does before any withdrawal made through the
        // screen.
        TestBackend.call(Constant.Url.CHECKPAYPWD, "user_token", login.getUser_token(), "paypwd", "123456");
        TestBackend.call(Constant.Url.app_member_lttxUp, "user_token", login.getUser_token(), "ctype", "4", "bind_id", bindId, "num", "10");

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        Z_ZhangdanActivity bill = Wallets.follow(wallet, wallet.findViewById(R.id.viewZhangdan));
        String rows = Wallets.texts(bill.findViewById(R.id.recyclerView));
        // The message argument prints every row, so a failing assert shows what was listed; the
        // top-up reads +12.00.
        assertTrue(rows, rows.contains("充值") && rows.contains("+12.00"));
        // The withdrawal names the card's last four digits, 4321 from the number bound above, and
        // reads −10.00.
        assertTrue(rows, rows.contains("提现到银行卡尾号4321") && rows.contains("-10.00"));
    }
}
