/*
 * Drives the user profile screen (UserDetailNewActivity) under Robolectric against a live test
 * backend, checking each outcome both on the server and in the local friend store. Every test
 * starts the backend, logs in or registers fresh users, opens the profile with a target id and an
 * add type, and then acts through taps. The static helpers build on each other: profile waits
 * until the screen has loaded, add and menu act on it, and areFriends and SealUserInfoManager
 * check the results. Later tests switch the app's logged-in user with loginAs, so the order of the
 * steps inside a test matters.
 */
package cn.rongcloud.im.ui.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealUserInfoManager;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.TestPay;
import cn.rongcloud.im.finalvalue.AddType;
import cn.rongcloud.im.model.SealSearchConversationResult;
import cn.rongcloud.im.ui.activity.SealSearchChattingDetailActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user profile: add with or without verification, remark, block, delete, and the ways to add me. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailNewActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test gets a running backend and makes its own users
        // instead of sharing them.
        TestBackend.start();
    }

    /**
     * Returns true when a's friend-list response contains b's id as a quoted string; any quoted
     * match anywhere in the raw body counts.
     */
    static boolean areFriends(Login a, Login b) {
        return TestBackend.call("app/member/friendList", "user_token", a.getUser_token()).contains("\"" + b.getUserid() + "\"");
    }

    /** The profile of targetId, loaded. */
    static Activity profile(String targetId, int type) {
        // The screen reads the target from the "TargetId" extra and the add mode from the "type"
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailNewActivity.class).putExtra("TargetId", targetId).putExtra("type", type);
        Activity activity = Robolectric.buildActivity(UserDetailNewActivity.class, intent).setup().get();
        // viewMark becoming visible is taken as the sign that loading has finished; every caller
        // relies on this before it taps anything.
        TestBackend.waitFor(() -> activity.findViewById(R.id.viewMark).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps "添加" and, when the target verifies, writes the greeting and confirms. */
    static void add(Activity profile, String greeting) {
        TestBackend.click(profile.findViewById(R.id.textAdd));
        // A null greeting means no dialog is expected, so nothing is typed or confirmed and the
        // tap alone has to send the request.
        if (greeting != null) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // findEdit must find an EditText in the dialog, otherwise this line throws a
            // NullPointerException.
            findEdit(dialog.getWindow().getDecorView()).setText(greeting);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Lets the request and its toast complete before the caller asserts.
        TestBackend.settle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, the view itself if it is
     * one, or null when the tree holds none.
     */
    public static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the "more" menu and taps its row with this text. */
    static void menu(Activity profile, String row) {
        TestBackend.click(profile.findViewById(R.id.imageMore));
        // Expects the menu dialog's content to wrap a single container whose children are all
        // TextViews; any other child makes the cast throw.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            // The loop does not stop at a match, so every row with this text is clicked, and a
            // text with no match clicks nothing and raises no error.
            if (((TextView) root.getChildAt(i)).getText().toString().equals(row)) root.getChildAt(i).performClick();
        }
    }

    @Test
    public void requestWithVerificationIsAcceptedWhenTheOtherAddsBack() {
        // loginNewUser makes a the logged-in user, while b is only registered, so the search and
        // the first request run as a.
        Login a = TestBackend.loginNewUser();
        String mobileB = TestBackend.newMobile();
        Login b = TestBackend.register(mobileB);

        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText(mobileB);
        TestBackend.click(search.findViewById(R.id.imageSearch));
        TestBackend.settle();
        // Row 0 is the single search result; tapping it starts the profile, which is then built by
        // hand from the recorded intent.
        TestBackend.row(search.findViewById(R.id.recyclerView), 0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(b.getUserid(), opened.getStringExtra("TargetId"));

        // The type from the search intent is passed on unchanged, and -1 only applies if the extra
        // is missing.
        Activity profile = profile(b.getUserid(), opened.getIntExtra("type", -1));
        add(profile, "我是A");
        assertEquals("好友申请已发出", ShadowToast.getTextOfLatestToast());
        // After a one-way request the two are not friends on the server and b is not in a's local
        // store.
        assertFalse(areFriends(a, b));
        assertNull(SealUserInfoManager.getInstance().getFriendByID(b.getUserid()));

        // b answers by sending a request back rather than by accepting, and the following assert
        // shows that this is enough to make the friendship.
        TestBackend.loginAs(b);
        add(profile(a.getUserid(), AddType.phone), "好的");
        assertTrue(areFriends(a, b));
        // The local store updates asynchronously for whichever user is logged in, so each side is
        // checked after switching to it.
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(a.getUserid()) != null);
        TestBackend.loginAs(a);
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(b.getUserid()) != null);
    }

    @Test
    public void addWithoutVerificationIsImmediate() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        // Changes b's add setting on the server before the profile loads, and the test then shows
        // that the add goes through with no greeting dialog.
        TestBackend.call(Constant.Url.SETADDTYPE, "user_token", b.getUser_token(), "ctype", "1", "data", "0");

        add(profile(b.getUserid(), 0), null);
        assertTrue(areFriends(a, b));
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(b.getUserid()) != null);
    }

    @Test
    public void remarkReachesTheLocalStore() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        // befriend works on the server only, so the app still has to log in as a and wait for b to
        // show up locally before the remark screen can work.
        TestPay.befriend(a, b);
        TestBackend.loginAs(a);
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(b.getUserid()) != null);

        Activity profile = profile(b.getUserid(), 0);
        TestBackend.click(profile.findViewById(R.id.viewMark));
        // The remark screen is built from the intent the profile started, because Robolectric
        // records started activities instead of launching them.
        Activity mark = Robolectric.buildActivity(SetMarkActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) mark.findViewById(R.id.editMark)).setText("老同学");
        TestBackend.click(mark.findViewById(R.id.textSure));
        // The remark is saved once the remark screen finishes; the asserts then check the local
        // display name and the profile label.
        TestBackend.waitFor(mark::isFinishing);
        assertEquals("老同学", SealUserInfoManager.getInstance().getFriendByID(b.getUserid()).getDisplayName());
        TestBackend.waitFor(() -> ((TextView) profile.findViewById(R.id.textMark)).getText().toString().equals("老同学"));
    }

    @Test
    public void blockThenUnblockFromTheMenu() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        TestPay.befriend(a, b);

        Activity profile = profile(b.getUserid(), 0);
        menu(profile, "加入黑名单");
        // Adding to the blacklist asks for confirmation first; rc_popup_ok is the confirm button
        // of that popup.
        ShadowDialog.getLatestDialog().findViewById(R.id.rc_popup_ok).performClick();
        TestBackend.settle();
        // The toast repeats the row's text after the block succeeds.
        assertEquals("加入黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.call(Constant.Url.BLOCKLIST, "user_token", a.getUser_token()).contains(b.getUserid()));

        // Unblocking asks for no confirmation, so the row tap alone sends the request.
        menu(profile, "移出黑名单");
        TestBackend.settle();
        assertFalse(TestBackend.call(Constant.Url.BLOCKLIST, "user_token", a.getUser_token()).contains(b.getUserid()));
    }

    @Test
    public void deletedAndBlockedUserCannotAddMe() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        TestPay.befriend(a, b);
        TestBackend.loginAs(a);
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(b.getUserid()) != null);

        Activity profile = profile(b.getUserid(), 0);
        menu(profile, "加入黑名单");
        ShadowDialog.getLatestDialog().findViewById(R.id.rc_popup_ok).performClick();
        TestBackend.settle();
        // Deleting closes the profile, and that close is what the test waits for.
        menu(profile, "删除好友");
        TestBackend.waitFor(profile::isFinishing);
        assertFalse(areFriends(a, b));
        assertNull(SealUserInfoManager.getInstance().getFriendByID(b.getUserid()));

        TestBackend.loginAs(b);
        // From b's side the request is refused with a toast, because a blocked b and deleted them.
        add(profile(a.getUserid(), 0), "再加一次");
        assertEquals("对方拒绝添加你为好友", ShadowToast.getTextOfLatestToast());
        // Uses b's token, since b is the logged-in user at this point.
        assertFalse(areFriends(b, a));
    }

    /** a and b friends, the app logged in as a with b in the local store. */
    static void friendsLoggedInAsA(Login a, Login b) {
        TestPay.befriend(a, b);
        TestBackend.loginAs(a);
        TestBackend.waitFor(() -> SealUserInfoManager.getInstance().getFriendByID(b.getUserid()) != null);
    }

    static void say(Login from, Login to, String text) {
        TestBackend.call("im/send", "user_token", from.getUser_token(), "type", "PRIVATE", "target_id", to.getUserid(),
                "object_name", "RC:TxtMsg", "content", "{\"content\":\"" + text + "\"}");
    }

    /**
     * Reads the private conversation with that user from the local message store of whoever is
     * logged in.
     */
    static List<Message> chat(Login with) {
        return RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, with.getUserid());
    }

    @Test
    public void sendOpensThePrivateChat() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        friendsLoggedInAsA(a, b);

        Activity profile = profile(b.getUserid(), 0);
        TestBackend.click(profile.findViewById(R.id.textSend));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        // The chat is opened through a URI whose last segment names the conversation type and
        // whose query carries targetId.
        assertEquals("private", chat.getData().getLastPathSegment());
        assertEquals(b.getUserid(), chat.getData().getQueryParameter("targetId"));
        // The profile finishes as soon as it opens the chat.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void audioCallStartsTheCallScreen() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        friendsLoggedInAsA(a, b);

        Activity profile = profile(b.getUserid(), 0);
        TestBackend.click(profile.findViewById(R.id.textAudio));
        ShadowDialog.getLatestDialog().findViewById(R.id.viewAudio).performClick();
        // The call intent is looked up on the application's shadow rather than on the profile's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.rong.intent.action.voip.SINGLEAUDIO", call.getAction());
        assertEquals(b.getUserid(), call.getStringExtra("targetId"));
    }

    @Test
    public void pinAndDoNotDisturbSwitches() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        friendsLoggedInAsA(a, b);

        Activity profile = profile(b.getUserid(), 0);
        ((CompoundButton) profile.findViewById(R.id.sw_freind_top)).setChecked(true);
        ((CompoundButton) profile.findViewById(R.id.sw_friend_notfaction)).setChecked(true);
        // A one-element array, because the anonymous callback cannot assign a local variable.
        Conversation[] top = new Conversation[1];
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, b.getUserid(), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                top[0] = conversation;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // top[0] is read right after the call, so this needs onSuccess to have run already;
        // onError leaves it null.
        assertTrue(top[0].isTop());

        // A fresh profile has to read both settings back when it loads, so the switches come up
        // checked.
        Activity again = profile(b.getUserid(), 0);
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_friend_notfaction)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_freind_top)).isChecked());
    }

    @Test
    public void clearHistory() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        friendsLoggedInAsA(a, b);
        say(b, a, "在吗");
        // Waits until b's text has reached a's local store, so that clearing has something to
        // remove.
        TestBackend.waitFor(() -> chat(b).stream().anyMatch(m -> m.getContent() instanceof TextMessage && "在吗".equals(((TextMessage) m.getContent()).getContent())));

        Activity profile = profile(b.getUserid(), 0);
        TestBackend.click(profile.findViewById(R.id.clean_friend));
        ShadowDialog.getLatestDialog().findViewById(R.id.rc_popup_ok).performClick();
        // Checked with no settle, so the clearing must have taken effect by the time the confirm
        // click returns.
        assertTrue(chat(b).isEmpty());
    }

    @Test
    public void searchTheChatHistory() {
        Login a = TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        friendsLoggedInAsA(a, b);
        say(b, a, "明天去爬山");
        say(b, a, "记得带水");
        // Expects three messages, one more than the two sent here, so the chat already holds one
        // message after friendsLoggedInAsA.
        TestBackend.waitFor(() -> chat(b).size() == 3);

        Activity profile = profile(b.getUserid(), 0);
        TestBackend.click(profile.findViewById(R.id.ac_ll_search_messages));
        Activity search = Robolectric.buildActivity(SealSearchChattingDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText("爬山");
        ListView list = search.findViewById(R.id.list_messages);
        // Of the messages in the chat, only the one containing the query matches.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("明天去爬山"));
    }

    /** The profile failed to load and the user was never seen: the history search still opens, titled by the id. */
    @Test
    public void searchTheChatHistoryOfAnUnknownUser() {
        TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        String host = Constant.HOST;
        // Points the host at an address where requests fail, so the profile load ends in the
        // failure toast and no user info is fetched.
        Constant.HOST = "http://127.0.0.1:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailNewActivity.class).putExtra("TargetId", b.getUserid()).putExtra("type", 0);
        Activity profile = Robolectric.buildActivity(UserDetailNewActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restored before the tap, so the backend calls in later tests reach the real host again.
        Constant.HOST = host;
        TestBackend.click(profile.findViewById(R.id.ac_ll_search_messages));
        SealSearchConversationResult result = (SealSearchConversationResult) shadowOf(profile).getNextStartedActivity().getSerializableExtra("searchConversationResult");
        // With no name ever loaded, the search title falls back to the raw user id.
        assertEquals(b.getUserid(), result.getTitle());
    }

    @Test
    public void phoneSwitchOffRefusesSearchByPhoneOnly() {
        Login a = TestBackend.loginNewUser();
        String mobileB = TestBackend.newMobile();
        Login b = TestBackend.register(mobileB);
        // Changes b's add setting on the server; the test then shows that a search by mobile is
        // refused while a search by id still works.
        TestBackend.call(Constant.Url.SETADDTYPE, "user_token", b.getUser_token(), "ctype", "2", "data", "0");

        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText(mobileB);
        TestBackend.click(search.findViewById(R.id.imageSearch));
        TestBackend.settle();
        assertEquals("对方已关闭通过手机号查找", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.editSearch)).setText("zx" + b.getUserid());
        // Searches for b with the id and the "zx" prefix instead of the mobile, and this search
        // returns b as row 0.
        TestBackend.click(search.findViewById(R.id.imageSearch));
        TestBackend.settle();
        TestBackend.row(search.findViewById(R.id.recyclerView), 0).performClick();
        add(profile(shadowOf(search).getNextStartedActivity().getStringExtra("TargetId"), 0), "你好");
        assertEquals("好友申请已发出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrSwitchOffRefusesAddingByQrOnly() {
        TestBackend.loginNewUser();
        Login b = TestBackend.register(TestBackend.newMobile());
        TestBackend.call(Constant.Url.SETADDTYPE, "user_token", b.getUser_token(), "ctype", "5", "data", "0");

        // Opens the profile with the QR-code add type and taps add directly, without going through
        // the greeting helper.
        TestBackend.click(profile(b.getUserid(), AddType.qrCode).findViewById(R.id.textAdd));
        // The alert explains the refusal, and after settling there is still no toast, so no
        // request was sent.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("扫描二维码"));
        TestBackend.settle();
        assertNull(ShadowToast.getLatestToast());

        // Opening the same user with type 0 goes through the normal add flow.
        add(profile(b.getUserid(), 0), "你好");
        assertEquals("好友申请已发出", ShadowToast.getTextOfLatestToast());
    }
}
