/*
 * Tests withdrawal from the wallet. The open helper goes from the wallet through channel selection
 * to the withdraw screen. The withdraw helper types an amount, confirms and enters the pay
 * password on the keypad. Each test starts with a new user who has 100.00, pay password 123456 and
 * one bound card whose bind id is kept for direct backend calls. Calls made straight through
 * TestBackend.call set up state the screens must then respect.
 */
package cn.rongcloud.im.ui.activity;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.TestPay;
import cn.rongcloud.im.utils.Z_Data;
import cn.rongcloud.im.ui.wallet.WalletActivity;
import cn.rongcloud.im.ui.wallet.Wallets;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiXianActivityTest {

    /**
     * The user funded and given a card in setUp; its balance is read from the backend after each
     * action.
     */
    private Login login;
    /**
     * Id of the card bound in setUp, passed to the withdrawal route in direct backend calls.
     */
    private String bindId;

    @Before
    public void setUp() {
        TestBackend.start();
        login = TestBackend.loginNewUser();
        Wallets.setPayPassword(login, "123456");
        Wallets.fund(login, "100");
        bindId = Wallets.bindCard(login, "6222020200119999");
    }

    /** 零钱提现 to the chosen card: a wrong pay password is refused and may be typed again; the right one withdraws. */
    @Test
    public void withdrawsToCardAfterPayPassword() {
        TiXianActivity tiXian = open();
        // Shows the 100.00 funded in setUp; the card row shows the last four digits of
        // 6222020200119999.
        assertEquals("当前零钱余额：100.00", ((TextView) tiXian.findViewById(R.id.textBlance)).getText().toString());
        assertEquals("到账银行卡(9999)", ((TextView) tiXian.findViewById(R.id.tv_daozhang)).getText().toString());
        // 全部 fills the amount field with the whole balance, formatted to two places.
        tiXian.findViewById(R.id.textAll).performClick();
        TestBackend.settle();
        assertEquals("100.00", ((EditText) tiXian.findViewById(R.id.editMoney)).getText().toString());
        ((EditText) tiXian.findViewById(R.id.editMoney)).setText("20");
        tiXian.findViewById(R.id.btnTiXian).performClick();
        TestBackend.settle();

        // A wrong password is refused, the keypad stays open for another try, and no money moves.
        TestPay.typePassword("654321");
        TestBackend.settle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keypad.isShowing());
        assertEquals("100.00", Wallets.balance(login));

        // The right password closes the keypad and shows a success dialog; dismissing that dialog
        // finishes the screen.
        TestPay.typePassword("123456");
        TestBackend.settle();
        assertFalse(keypad.isShowing());
        assertTrue(Wallets.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请提现成功"));
        ShadowDialog.getLatestDialog().dismiss();
        TestBackend.settle();
        assertTrue(tiXian.isFinishing());
        assertEquals("80.00", Wallets.balance(login));
    }

    /** More than the balance is refused, and so is a fourth withdrawal in a day. */
    @Test
    public void refusesOverBalanceAndOverDailyCount() {
        // 100.01 is one cent over the 100.00 balance, so it is refused with 余额不足 and nothing
        // leaves.
        assertEquals("余额不足", withdraw("100.01"));
        // Makes three withdrawals of 10 straight on the backend, each after a pay-password check
        // as the screen does, to use up the day's count.
        for (int i = 0; i < 3; i++) {
            TestBackend.call(Constant.Url.CHECKPAYPWD, "user_token", login.getUser_token(), "paypwd", "123456");
            assertTrue(TestBackend.call(Constant.Url.app_member_lttxUp, "user_token", login.getUser_token(), "ctype", "4",
                    "bind_id", bindId, "num", "10").contains("10000"));
        }
        // The fourth withdrawal, made through the screen, is refused with 今日提现次数已用完.
        assertEquals("今日提现次数已用完", withdraw("10"));
        // 100 − 3 × 10 = 70.00; the refused fourth takes nothing.
        assertEquals("70.00", Wallets.balance(login));
    }

    /** The default channel (no card chosen, Alipay bound) sends one withdrawal; before the config is in, 全部 and withdraw do nothing. */
    @Test
    public void defaultChannelWithdrawsOnceToAlipay() {
        // Binds Alipay through the authorize route so the default channel has somewhere to send.
        TestBackend.call(Constant.Url.app_pay_saveAuthorize, "user_token", login.getUser_token(), "code", "auth-code");
        // A bind id of -1 means no card is chosen, so the screen uses the default channel.
        Z_Data.tixian_bind_id = "-1";
        String host = Constant.HOST;
        // Points requests at a local port where nothing answers, so the screen's config request
        // fails with 请求失败; the real host is put back before anything else is sent.
        Constant.HOST = "http://127.0.0.1:1/";
        TiXianActivity tiXian = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        TestBackend.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        Constant.HOST = host;
        ((EditText) tiXian.findViewById(R.id.editMoney)).setText("10");
        // TestBackend.click runs the looper between taps, so the two taps in a row both get
        // through; without the config, neither does anything and the balance stays 100.00.
        TestBackend.click(tiXian.findViewById(R.id.textAll));
        TestBackend.click(tiXian.findViewById(R.id.btnTiXian));
        TestBackend.settle();
        assertEquals("100.00", Wallets.balance(login));

        // A fresh screen gets its config, so one tap withdraws 10 without asking for a card; the
        // drop from 100.00 to 90.00 shows exactly one withdrawal.
        tiXian = Robolectric.buildActivity(TiXianActivity.class).setup().get();
        TestBackend.settle();
        ((EditText) tiXian.findViewById(R.id.editMoney)).setText("10");
        TestBackend.click(tiXian.findViewById(R.id.btnTiXian));
        TestBackend.settle();
        assertTrue(Wallets.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请提现成功"));
        assertFalse(ShadowToast.showedToast("请选择提现银行卡"));
        assertEquals("90.00", Wallets.balance(login));
    }

    /** The amount field takes at most two decimals. */
    @Test
    public void amountInputRefusesThirdDecimal() {
        EditText money = (EditText) open().findViewById(R.id.editMoney);
        // Appends as typing would; the field refuses the third decimal digit, so 12.34 followed by
        // 5 stays 12.34.
        money.getText().append("12.34");
        money.getText().append("5");
        assertEquals("12.34", money.getText().toString());
    }

    /**
     * Settles after building the wallet so its replies are in, then follows the withdraw entry and
     * the channel screen's next button.
     */
    private TiXianActivity open() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        Z_TiXian_Select_Activity select = Wallets.follow(wallet, wallet.findViewById(R.id.textGetOut));
        return Wallets.follow(select, select.findViewById(R.id.btnNext));
    }

    /**
     * Withdraws the amount with the right password and returns the latest toast, which holds the
     * backend's verdict.
     */
    private String withdraw(String amount) {
        TiXianActivity tiXian = open();
        ((EditText) tiXian.findViewById(R.id.editMoney)).setText(amount);
        tiXian.findViewById(R.id.btnTiXian).performClick();
        TestBackend.settle();
        TestPay.typePassword("123456");
        TestBackend.settle();
        return ShadowToast.getTextOfLatestToast();
    }
}
