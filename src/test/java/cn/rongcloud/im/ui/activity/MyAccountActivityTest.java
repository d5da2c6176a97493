/*
 * Tests the my-account screen reached from the Me tab. A row tap opens an editor, and the editor's
 * right button saves. Each result is checked in three places: the Login cached on the device, the
 * backend's user-info reply, and the account screen after a lifecycle cycle. setUp logs in a new
 * user and keeps the account screen's controller. The open and click helpers come from
 * MineFragmentTest.
 */
package cn.rongcloud.im.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.fragment.MineFragmentTest;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;

import static cn.rongcloud.im.ui.fragment.MineFragmentTest.click;
import static cn.rongcloud.im.ui.fragment.MineFragmentTest.openMeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My account from the Me tab: the ID name and the signature, each saved and shown back. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /**
     * The user logged in for this test; its nickname is the ID name the account screen starts
     * with.
     */
    private Login me;
    /**
     * Controller of the account screen, kept so tests can pause, stop, restart and resume it and
     * then read what it shows again.
     */
    private ActivityController<MyAccountActivity> account;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        me = TestBackend.loginNewUser();
        account = MineFragmentTest.open(openMeTab(), R.id.start_user_profile);
    }

    /**
     * Reads the Login the app caches under these two keys, so a save that updates the cache shows
     * here without reopening any screen.
     */
    private static Login cached() {
        return ACacheX.getAsObject(RuntimeEnvironment.getApplication(), "app_zhuanxin", "login_zhuanxin", Login.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the row's editor, types the text and confirms. */
    private void edit(int row, String text) throws Exception {
        // The editor is whatever screen the row tap started, built from that intent.
        Activity editor = MineFragmentTest.open(account.get(), row).get();
        ((EditText) editor.findViewById(R.id.update_name)).setText(text);
        click(editor, R.id.text_right);
        // Settles so the save request's reply and any toast are in before the caller asserts.
        TestBackend.settle();
    }

    @Test
    public void idNameIsSavedAndShown() throws Exception {
        assertEquals(me.getNickyname(), text(account.get(), R.id.textJuLiaoHao));
        // A fresh mobile number makes the new ID name unique across runs.
        String nick = "zx" + TestBackend.newMobile();
        edit(R.id.viewJuLiaoHao, nick);
        assertEquals(nick, cached().getNickyname());
        Login other = TestBackend.register(TestBackend.newMobile());
        // Another user looks up the new ID name passed as mobile; a reply holding my user id shows
        // the backend matches that name to me.
        assertTrue(TestBackend.call(Constant.Url.GETUSERINFO, "user_token", other.getUser_token(), "mobile", nick).contains(me.getUserid()));
        // Cycling the lifecycle brings the screen back before the name is read from it again.
        account.pause().stop().restart().start().resume();
        assertEquals(nick, text(account.get(), R.id.textJuLiaoHao));
    }

    @Test
    public void idNameTakenByAnotherIsRefused() throws Exception {
        Login other = TestBackend.register(TestBackend.newMobile());
        edit(R.id.viewJuLiaoHao, other.getNickyname());
        assertEquals("该专信号已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals(me.getNickyname(), cached().getNickyname());
    }

    @Test
    public void signatureIsSavedAndShown() throws Exception {
        edit(R.id.viewSign, "今天也要开心");
        assertEquals("今天也要开心", cached().getSignature());
        assertTrue(TestBackend.call(Constant.Url.GETUSERINFO, "user_token", me.getUser_token(), "userid", me.getUserid()).contains("今天也要开心"));
        account.pause().stop().restart().start().resume();
        assertEquals("今天也要开心", text(account.get(), R.id.textSign));
    }

    @Test
    public void blankSignatureIsRefusedBeforeAnyRequest() throws Exception {
        // Puts a known signature straight on the backend, so any save request sent by the blank
        // edit would change it.
        TestBackend.call(Constant.Url.SAVESIGN, "user_token", me.getUser_token(), "sign", "旧签名");
        // A signature of spaces only counts as blank.
        edit(R.id.viewSign, "   ");
        assertEquals("请输入个性签名", ShadowToast.getTextOfLatestToast());
        // The old signature is still on the backend, which shows that no save request went out.
        assertTrue(TestBackend.call(Constant.Url.GETUSERINFO, "user_token", me.getUser_token(), "userid", me.getUserid()).contains("旧签名"));
    }
}
