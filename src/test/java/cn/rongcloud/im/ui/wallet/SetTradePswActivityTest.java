/*
 * Checks SetTradePswActivity in both modes chosen by the Intent's "type" extra: 2 titles it for
 * setting a pay password and 1 for changing it. open builds the screen with that extra, and submit
 * walks the SMS, captcha and password steps, then closes the result dialog. After each run the
 * test asks CHECKPAYPWD directly, so the second run must make the old password fail and the new
 * one pass.
 */
package cn.rongcloud.im.ui.wallet;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetTradePswActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Set (type 2), then change (type 1): slide check, SMS code, new password. */
    @Test
    public void setsThenChangesPayPassword() {
        Login login = TestBackend.loginNewUser();
        SetTradePswActivity set = open(2);
        assertEquals("设置交易密码", ((TextView) set.findViewById(R.id.tv_title)).getText().toString());
        // The phone field comes filled with the logged-in user's mobile, so submit never types
        // one.
        assertEquals(login.getMoble(), ((EditText) set.findViewById(R.id.textPhone)).getText().toString());
        submit(set, login, "112233");
        assertTrue(set.isFinishing());
        // A reply that contains 10000, the code Wallets.expectOk also takes as success, means the
        // server accepts this password.
        assertTrue(TestBackend.call(Constant.Url.CHECKPAYPWD, "user_token", login.getUser_token(), "paypwd", "112233").contains("10000"));

        SetTradePswActivity change = open(1);
        assertEquals("修改交易密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        submit(change, login, "445566");
        // After the change the old password must be refused, not merely the new one accepted.
        assertTrue(TestBackend.call(Constant.Url.CHECKPAYPWD, "user_token", login.getUser_token(), "paypwd", "112233").contains("支付密码错误"));
        assertTrue(TestBackend.call(Constant.Url.CHECKPAYPWD, "user_token", login.getUser_token(), "paypwd", "445566").contains("10000"));
    }

    private SetTradePswActivity open(int type) {
        // Builds the screen from an explicit Intent carrying the int type extra, the same extra
        // WalletActivityTest expects the wallet's dialog to send as 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTradePswActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SetTradePswActivity.class, intent).setup().get();
    }

    private void submit(SetTradePswActivity screen, Login login, String pwd) {
        screen.findViewById(R.id.textSms).performClick();
        Wallets.passCaptcha();
        TestBackend.settle();
        // Once the captcha has passed and the request has settled, the SMS button must be
        // disabled.
        assertEquals(false, screen.findViewById(R.id.textSms).isEnabled());
        ((EditText) screen.findViewById(R.id.editSms)).setText(TestBackend.smsCode(login.getMoble()));
        ((EditText) screen.findViewById(R.id.editPsw)).setText(pwd);
        screen.findViewById(R.id.btnSure).performClick();
        TestBackend.settle();
        // the server's message in the dialog; closing it ends the screen
        ShadowDialog.getLatestDialog().dismiss();
        // Settling after the dismiss lets the screen finish before the caller checks isFinishing.
        TestBackend.settle();
    }
}
