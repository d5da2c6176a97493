/*
 * Walks the 我的银行卡 flow end to end. The wallet's bank row opens MyBankActivity, and its add button
 * leads to Z_AddBankActivity. That screen lists the supported banks in a dialog, then binds a card
 * with the SMS code the server issued. Back on the list, a pause and resume reloads it, and a long
 * press plus confirmation unbinds the card. The controller from Wallets.start is kept because only
 * it can pause and resume the list screen.
 */
package cn.rongcloud.im.ui.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import pellera.com.baselibrary.bean.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyBankActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** 我的银行卡: add one (open the account, supported banks, the bank's SMS code), list it, unbind it. */
    @Test
    public void addsListsAndUnbindsCard() {
        Login login = TestBackend.loginNewUser();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Lets the wallet's startup requests finish before its bank row is tapped.
        TestBackend.settle();
        ActivityController<MyBankActivity> screen = Wallets.start(wallet, wallet.findViewById(R.id.viewBank));
        MyBankActivity banks = screen.get();
        // Lays out the list screen's RecyclerView before the add screen is opened; the returned
        // list is not needed here.
        Wallets.list(banks.getWindow().getDecorView());
        Z_AddBankActivity add = Wallets.follow(banks, banks.findViewById(R.id.btnAdd));

        add.findViewById(R.id.tv_zhichiyinhang).performClick();
        TestBackend.settle();
        // The supported banks arrive from the server, so they are read only after settle and
        // before the form is filled.
        Dialog supported = ShadowDialog.getLatestDialog();
        assertTrue(Wallets.texts(supported.getWindow().getDecorView()).contains("招商银行"));
        supported.dismiss();

        ((EditText) add.findViewById(R.id.editName)).setText("张三");
        ((EditText) add.findViewById(R.id.editIdCode)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.editBankCode)).setText("6222020200112233");
        ((EditText) add.findViewById(R.id.textPhone)).setText(login.getMoble());
        // Unlike the set-password and two-step flows, this SMS tap goes out with no slide captcha,
        // so settle alone comes before reading the code.
        add.findViewById(R.id.textSms).performClick();
        TestBackend.settle();
        ((EditText) add.findViewById(R.id.editSms)).setText(TestBackend.smsCode(login.getMoble()));
        add.findViewById(R.id.btnNext).performClick();
        TestBackend.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // Pausing and resuming the list screen's controller is expected to reload its cards;
        // settle lets that reply arrive before the texts are read.
        screen.pause().resume();
        TestBackend.settle();
        String shown = Wallets.texts(banks.getWindow().getDecorView());
        // The new card must show by the holder's name and the card number's last four digits,
        // 2233; the full text goes into the failure message.
        assertTrue(shown, shown.contains("张三") && shown.contains("2233"));

        RecyclerView list = Wallets.list(banks.getWindow().getDecorView());
        // Long-pressing the first row opens a confirm dialog. Its confirm button sends the unbind,
        // and after settle both the toast and the list text are checked.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestBackend.settle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Wallets.texts(banks.getWindow().getDecorView()).contains("2233"));
    }
}
