/*
 * Drives the two-screen card binding against the test backend. Step one takes the holder's name,
 * ID number and card number, and Wallets.follow opens step two from the Next tap. Step two takes
 * the phone, passes the slide captcha, enters the SMS code the server issued and ticks the
 * checkbox. The test then checks the success dialog, that step one has finished and that the
 * server's card list holds the number.
 */
package cn.rongcloud.im.ui.wallet;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddBankStep01ActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so the backend is up before any screen or direct call below
        // needs it.
        TestBackend.start();
    }

    /** The older two-step add-card flow, opened by its Intent: card details, then phone, slide check and SMS code. */
    @Test
    public void addsCardInTwoSteps() {
        Login login = TestBackend.loginNewUser();
        AddBankStep01Activity step01 = Robolectric.buildActivity(AddBankStep01Activity.class).setup().get();
        ((EditText) step01.findViewById(R.id.editName)).setText("李四");
        ((EditText) step01.findViewById(R.id.editIdCode)).setText("110101199001011234");
        ((EditText) step01.findViewById(R.id.editBankCode)).setText("6222020200117777");
        AddBankStep02Activity step02 = Wallets.follow(step01, step01.findViewById(R.id.btnNext));

        ((EditText) step02.findViewById(R.id.textPhone)).setText(login.getMoble());
        // Tapping for the SMS code opens the slide captcha first. passCaptcha slides it, and
        // settle lets the code request finish before smsCode reads the code issued for this phone.
        step02.findViewById(R.id.textSms).performClick();
        Wallets.passCaptcha();
        TestBackend.settle();
        ((EditText) step02.findViewById(R.id.editSms)).setText(TestBackend.smsCode(login.getMoble()));
        ((CheckBox) step02.findViewById(R.id.checkbox)).setChecked(true);
        step02.findViewById(R.id.btnNext).performClick();
        TestBackend.settle();
        assertTrue(Wallets.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("添加成功"));
        // Step one must be finishing as well as step two, so the success closes the whole
        // two-screen flow.
        assertTrue(step01.isFinishing());
        // Reads the card list straight from the server with the user's token, so this check does
        // not depend on what any screen shows.
        assertTrue(TestBackend.call(Constant.Url.app_pay_myBank, "user_token", login.getUser_token()).contains("6222020200117777"));
    }
}
