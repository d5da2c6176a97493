/*
 * Drives the wallet top-up screens under Robolectric against the test backend. The wallet opens
 * the charge screen, which lists bound cards and preset amounts. Its next button hands off to a
 * confirmation screen that checks the SMS code and then asks about the order. Each test starts the
 * backend afresh, logs in a new user, and calls TestBackend.settle after every step that sends a
 * request, so the replies are in before the asserts.
 */
package cn.rongcloud.im.ui.activity;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.wallet.WalletActivity;
import cn.rongcloud.im.ui.wallet.Wallets;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** 零钱充值 by bank card: the SMS code sent to the card's mobile is checked, and the order stays unpaid until the bank (here the test) marks it paid. */
    @Test
    public void bankTopUpCreditsOnlyOncePaid() {
        Login login = TestBackend.loginNewUser();
        Wallets.bindCard(login, "6222020200115678");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Lets the wallet's replies in before following its charge button, so the charge screen
        // opens with the bound card already known.
        TestBackend.settle();
        ChargeActivity charge = Wallets.follow(wallet, wallet.findViewById(R.id.textCharge));
        // The card row shows the last four digits of the number bound above: 6222020200115678
        // gives 银行卡(5678).
        assertTrue(Wallets.texts(charge.findViewById(R.id.recyclerView)).contains("银行卡(5678)"));
        ArrayList<View> label = new ArrayList<>();
        // Finds the 50元 preset by its text under lableView and taps the first match; the balance
        // asserts below expect exactly 50.00 to be credited.
        charge.findViewById(R.id.lableView).findViewsWithText(label, "50元", View.FIND_VIEWS_WITH_TEXT);
        label.get(0).performClick();

        Charge_Bank_Ok_Activity confirm = Wallets.follow(charge, charge.findViewById(R.id.btnNext));
        // The charge screen finishes as it hands off, so only the confirmation screen is left
        // running.
        assertTrue(charge.isFinishing());
        // Keeps the order number from the start intent so the test can later mark that exact order
        // paid on the backend.
        String orderNo = confirm.getIntent().getStringExtra("order_no");
        ((EditText) confirm.findViewById(R.id.editSms)).setText("12345");
        confirm.findViewById(R.id.btnNext).performClick();
        TestBackend.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.editSms)).setText(TestBackend.smsCode(login.getMoble()));
        confirm.findViewById(R.id.btnNext).performClick();
        TestBackend.settle();
        // The code passes, but the bank has not confirmed, so the order stays unpaid and the
        // balance is still 0.00.
        assertEquals("银行未确认支付，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", Wallets.balance(login));

        // Marks the order paid through the backend's test route; the same next button now finds it
        // paid, credits 50.00 and closes the screen.
        TestBackend.call("test/markPaid", "order_no", orderNo);
        confirm.findViewById(R.id.btnNext).performClick();
        TestBackend.settle();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        assertEquals("50.00", Wallets.balance(login));
    }

    /** With no bound card the only row is 添加银行卡, and going on opens the add-card screen. */
    @Test
    public void withoutCardGoesToAddOne() {
        TestBackend.loginNewUser();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        ChargeActivity charge = Wallets.follow(wallet, wallet.findViewById(R.id.textCharge));
        assertTrue(Wallets.texts(charge.findViewById(R.id.recyclerView)).contains("添加银行卡"));
        // With only the 添加银行卡 row listed, next starts the add-card screen instead of a
        // confirmation.
        assertTrue(Wallets.follow(charge, charge.findViewById(R.id.btnNext)) instanceof cn.rongcloud.im.ui.wallet.Z_AddBankActivity);
    }
}
