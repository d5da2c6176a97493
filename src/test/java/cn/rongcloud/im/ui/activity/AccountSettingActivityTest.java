/*
 * Logs in a new user, opens account settings from the Me tab through the helpers in
 * MineFragmentTest, and drives one sub-screen per test. Each change is checked where it lands: the
 * cached login, the server's user info or block list, the push client's setting, or the next
 * started screen. Security screens open from settings, and deeper screens open from the screen
 * above them.
 */
package cn.rongcloud.im.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.ui.LoginActivity;
import cn.rongcloud.im.ui.newactivity.BlackActivity;
import cn.rongcloud.im.ui.newactivity.PushSetActivity;
import cn.rongcloud.im.ui.newactivity.SafeActivity;
import io.rong.imlib.RongIMClient;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;

import cn.rongcloud.im.ui.fragment.MineFragmentTest;

import static cn.rongcloud.im.ui.fragment.MineFragmentTest.click;
import static cn.rongcloud.im.ui.fragment.MineFragmentTest.open;
import static cn.rongcloud.im.ui.fragment.MineFragmentTest.openMeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings from the Me tab: privacy and security (verification, ways to add me, block list), push, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    private Login me;
    private AccountSettingActivity setting;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        me = TestBackend.loginNewUser();
        // The type argument sets what open returns; the settings screen is rebuilt for every test.
        setting = MineFragmentTest.<AccountSettingActivity>open(openMeTab(), R.id.mine_setting).get();
    }

    private static Login cached() {
        // Reads the login under the same cache keys the login flow writes; it returns null after
        // logging out.
        return ACacheX.getAsObject(RuntimeEnvironment.getApplication(), "app_zhuanxin", "login_zhuanxin", Login.class);
    }

    private String onServer() {
        // Returns the user's own info as raw response text, which the tests search for fields.
        return TestBackend.call(Constant.Url.GETUSERINFO, "user_token", me.getUser_token(), "userid", me.getUserid());
    }

    @Test
    public void friendVerificationSwitchIsSaved() throws Exception {
        SafeActivity safe = MineFragmentTest.<SafeActivity>open(setting, R.id.viewSafe).get();
        CompoundButton check = safe.findViewById(R.id.switch_check);
        // A new user starts with verification on, so one click turns it off, giving 0 in the cache
        // and "0" on the server.
        assertTrue(check.isChecked());
        check.performClick();
        TestBackend.settle();
        assertEquals(0, cached().getAdd_need_check());
        assertTrue(onServer().contains("\"add_need_check\":\"0\""));
    }

    @Test
    public void closingThePhoneWayStopsThePhoneSearch() throws Exception {
        SafeActivity safe = MineFragmentTest.<SafeActivity>open(setting, R.id.viewSafe).get();
        // The add-me screen opens from the security screen; clicking its phone switch turns phone
        // search off.
        open(safe, R.id.viewAddMetho).get().findViewById(R.id.switchPhone).performClick();
        TestBackend.settle();
        assertEquals("0", cached().getCan_mobile());
        Login other = TestBackend.register(TestBackend.newMobile());
        // Another user searching by my mobile number must get the refusal text back.
        assertTrue(TestBackend.call(Constant.Url.GETUSERINFO, "user_token", other.getUser_token(), "mobile", me.getMoble())
                .contains("对方已关闭通过手机号查找"));
    }

    @Test
    public void blockListRowIsRemoved() throws Exception {
        Login other = TestBackend.register(TestBackend.newMobile());
        // The block is added through the API, so the list screen must load it from the server.
        TestBackend.call(Constant.Url.ADDBLOCK, "user_token", me.getUser_token(), "f_userid", other.getUserid());
        BlackActivity black = MineFragmentTest.<BlackActivity>open(MineFragmentTest.<SafeActivity>open(setting, R.id.viewSafe).get(), R.id.viewBlack).get();
        assertEquals(other.getUsername(), ((TextView) laidOut(black).findViewById(R.id.textName)).getText().toString());
        black.findViewById(R.id.btnRemove).performClick();
        TestBackend.settle();
        assertFalse(TestBackend.call(Constant.Url.BLOCKLIST, "user_token", me.getUser_token(), "page", "1").contains(other.getUserid()));
        // After removal the laid-out screen has no remove button left, which means the row is
        // gone.
        assertNull(laidOut(black).findViewById(R.id.btnRemove));
    }

    /** The screen measured and laid out, so that its list has made its rows. */
    private static View laidOut(Activity screen) {
        // Without measure and layout the list makes no rows to find; a fixed 480 by 800 size gives
        // it room to make them.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    @Test
    public void pushSwitchSetsWhetherContentShows() throws Exception {
        PushSetActivity push = MineFragmentTest.<PushSetActivity>open(setting, R.id.viewPushSet).get();
        push.findViewById(R.id.switch_push_detail).performClick();
        // Starts as true, so the assertion fails if onSuccess never runs; asserting right after
        // the call relies on the callback having already run.
        boolean[] shown = {true};
        RongIMClient.getInstance().getPushContentShowStatus(new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean show) {
                shown[0] = show;
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }
        });
        assertFalse(shown[0]);
    }

    @Test
    public void logOutOpensTheLoginScreen() {
        click(setting, R.id.btnLogout);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the cached login as well as opening the login screen.
        assertNull(cached());
    }
}
