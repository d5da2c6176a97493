/*
 * Runs the app's entry screens against the test backend. On first run the splash asks for consent;
 * otherwise it routes a cached login to the home, with the gesture lock on top when a pattern is
 * cached. The login screen takes an SMS code and caches the login. Other tests walk the home tabs,
 * open a group from the conversation list, send a refused token through the wallet to the login
 * screen, and list the chat's plug-in panel. Started screens are read in order from the
 * application's queue.
 */
package cn.rongcloud.im.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.TestPay;
import cn.rongcloud.im.ui.newactivity.GestureVerifyActivity;
import cn.rongcloud.im.utils.Z_Data;
import io.rong.imlib.model.Conversation;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.ACacheX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, log in and out, the home, and the conversation screen's plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The shared Robolectric application; the tests inspect its started-activity queue and its
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // Z_Data.status is static and outlives a test, so the 4 set by the plug-in test would
        // otherwise carry into later tests.
        Z_Data.status = 0;
    }

    private void agreed() {
        // commit writes synchronously, so the splash built next already reads the flag.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentThenOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Agreeing must both save the flag and move on to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("agreed", false));
    }

    @Test
    public void cachedLoginOpensHomeAndTheGestureLock() {
        agreed();
        TestBackend.loginNewUser();
        // A cached pattern makes the splash start the lock screen in addition to the home.
        ACacheX.putAsString(app, "login_zhuanxin", "PSW_LOCK_zhuanxin", "01258");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent lock = nextStarted();
        assertEquals(GestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        // The default of -1 separates a missing extra from an extra of 0.
        assertEquals(0, lock.getIntExtra("type", -1));
        // The lock is started first and the home second, so they come off the queue in that order.
        assertEquals("the lock opens over the home", MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logInThroughTheScreenReachesTheHomeWithMyName() {
        String mobile = TestBackend.newMobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editPhone)).setText(mobile);
        login.findViewById(R.id.textGetCode).performClick();
        TestBackend.settle();
        ((EditText) login.findViewById(R.id.editCode)).setText(TestBackend.smsCode(mobile));
        login.findViewById(R.id.btnLogin).performClick();
        // The login screen finishes on success, and only then is the cache checked.
        TestBackend.waitFor(login::isFinishing);
        Login cached = ACacheX.getAsObject(app, "app_zhuanxin", "login_zhuanxin", Login.class);
        assertNotNull(cached);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tabMine).performClick();
        TestBackend.settle();
        assertEquals(cached.getUsername(), ((TextView) home.findViewById(R.id.mine_name)).getText().toString());
    }

    /** 我 then 会话 before the Me tab's replies come, then 发现 and 我: the left tab keeps its activity, and shows my name. */
    @Test
    public void leavingTheMeTabAtOnceKeepsTheHome() {
        agreed();
        Login login = TestBackend.loginNewUser();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        home.findViewById(R.id.tabMine).performClick();
        // Leaves the Me tab before its server replies arrive, then comes back later; the name must
        // still show once everything settles.
        home.findViewById(R.id.tabChat).performClick();
        TestBackend.settle();
        home.findViewById(R.id.tabDiscover).performClick();
        home.findViewById(R.id.tabMine).performClick();
        TestBackend.settle();
        assertEquals(login.getUsername(), ((TextView) home.findViewById(R.id.mine_name)).getText().toString());
    }

    private static String firstRowTitle(ListView list) {
        // Reads the title from android.R.id.text1 of a freshly built row.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    /** A member who never opened the group by name: the list and the chat's title show the group's name from the server. */
    @Test
    public void aMemberSeesTheGroupsName() {
        Login owner = TestBackend.register(TestBackend.newMobile());
        String gid = TestBackend.createGroup(owner, TestBackend.loginNewUser());
        // The owner sends a group text through the API, so the group appears in the member's list
        // without the member ever having opened it.
        TestBackend.call("im/send", "user_token", owner.getUser_token(), "type", "GROUP", "target_id", gid,
                "object_name", "RC:TxtMsg", "content", "{\"content\":\"出发\"}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment's view is taken to be the conversation list.
        ListView list = (ListView) home.getSupportFragmentManager().getFragments().get(0).getView();
        // Waits for exactly one row whose title is the group's name.
        TestBackend.waitFor(() -> list.getCount() == 1 && "周末爬山".equals(firstRowTitle(list)));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        assertEquals(gid, chat.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("周末爬山", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRefusedTokenSendsTheUserToLogIn() {
        Login login = TestBackend.loginNewUser();
        // Caches a login whose token the server never issued, keeping every other field alike.
        ACacheX.putAsObject(app, "app_zhuanxin", "login_zhuanxin", stale(login));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tabMine).performClick();
        // The wallet makes a call with the stale token; its refusal must clear the cached login.
        home.findViewById(R.id.my_wallet).performClick();
        TestBackend.waitFor(() -> ACacheX.getAsObject(app, "app_zhuanxin", "login_zhuanxin", Login.class) == null);
        Intent next;
        // Skips other started screens until the login screen; next ends as null if that screen
        // never started.
        while ((next = nextStarted()) != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the login screen opens", next);
    }

    /** The same user with a token the server never issued. */
    private static Login stale(Login login) {
        // Serializes the login, swaps every occurrence of the token text, and parses the result
        // back, so the other fields match the real user.
        String json = pellera.com.baselibrary.utils.gson.GsonUtils.parseObject(login).replace(login.getUser_token(), "expired-token");
        return pellera.com.baselibrary.utils.gson.GsonUtils.parseJSON(json, Login.class);
    }

    private List<String> plugins(String targetId) {
        Activity chat = TestPay.openChat(Conversation.ConversationType.PRIVATE, targetId);
        ViewGroup panel = chat.findViewById(io.rong.imkit.R.id.rc_plugins);
        List<String> titles = new ArrayList<>();
        // Each child of the plug-in panel is read as a TextView, and titles keep the panel's
        // order.
        for (int i = 0; i < panel.getChildCount(); i++) {
            titles.add(((TextView) panel.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aPrivateChatShowsTheRedPacketUnlessStatusIsFour() {
        TestBackend.loginNewUser();
        String peer = TestBackend.register(TestBackend.newMobile()).getUserid();
        assertTrue(plugins(peer).contains("红包"));
        // With status 4 the red-packet plug-in disappears while at least two others remain.
        Z_Data.status = 4;
        List<String> titles = plugins(peer);
        assertFalse(titles.contains("红包"));
        assertTrue(titles.size() >= 2);
    }
}
