/*
 * Holds one BackendServer per test run, with its output going into log, and points the app's HTTP
 * host and IM at its loopback address. Tests read SMS codes from that log, call the server's
 * endpoints directly with form posts, and create users through the real sign-up calls before
 * handing them to the app's login code. waitFor and settle drive the main looper, where replies
 * and IM messages arrive. start must run before anything else that talks to the server.
 */
package cn.rongcloud.im;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.rongcloud.im.model.ErWeiMaBean;
import cn.rongcloud.im.ui.LoginActivity;
import io.rong.imkit.RongIM;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.Base64Util;
import pellera.com.baselibrary.utils.MD5Util;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The replacement server on a free loopback port for the tests, with the app pointed at it, and
 * what tests need around it: users logged in as the login screen does it, and waiting for replies.
 */
public class TestBackend {

    private static BackendServer server;
    /**
     * Everything the server prints, as UTF-8; smsCode searches it.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Seeded from the clock so numbers differ between runs, and incremented once per number.
     */
    private static final AtomicLong mobiles = new AtomicLong(System.nanoTime() % 100000000L);

    /** Starts the server once per run and points the app (HTTP and IM) at it. */
    public static synchronized void start() {
        try {
            if (server == null) {
                // Port 0 asks for any free port.
                server = BackendServer.start("127.0.0.1", 0, new PrintStream(log, true, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Undoes earlier advanceClock calls. advanceClock(-clockMoved) adds the negative to
        // clockMoved, so after a move of 86400 s the server goes back 86400 s and clockMoved is 0.
        if (clockMoved != 0) {
            advanceClock(-clockMoved);
        }
        // Runs on every start, not only the first, so each test begins with the app pointed at
        // this server.
        Constant.HOST = server.baseUrl();
        RongIM.init(RuntimeEnvironment.getApplication(), Constant.HOST);
        clicksEnabled();
    }

    /**
     * ButterKnife ignores a click until the main looper runs after the previous one; a test that
     * ended right after a click would leave every later click of the run ignored.
     */
    private static void clicksEnabled() {
        try {
            // The field is static, so setBoolean takes null as the object.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mobile number no earlier test used. */
    public static String newMobile() {
        // Always 11 digits: counter 12345 gives 13900012345. The modulo wraps a counter past
        // 99999999 back to eight digits.
        return "139" + String.format("%08d", mobiles.incrementAndGet() % 100000000L);
    }

    /** The last SMS code the server "sent" to this number (waiting for the request to reach it). */
    public static String smsCode(String mobile) {
        // Waits until the log mentions this number, up to waitFor's 10 s limit.
        waitFor(() -> new String(log.toByteArray(), StandardCharsets.UTF_8).contains("SMS to " + mobile + ": code "));
        String text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("SMS to " + mobile + ": code (\\d+)").matcher(text);
        String code = null;
        // Keeps the last match, so after a resend the newest code wins. The result is null if no
        // match has a digit run.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Calls the server directly (test hooks, or the other side's setup); returns the reply body. */
    public static String call(String path, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // params alternate key and value: ("a", "1", "b", "x y") becomes a=1&b=x+y. Only
            // values are encoded, and an odd count fails on the missing value.
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // \A makes one token of the whole body, and an empty body returns "". A non-success
            // status makes getInputStream throw, which becomes IllegalStateException.
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long clockMoved;

    /** Moves the server's clock on (red packets expire after 24 h); TestBackend.start moves it back. */
    public static void advanceClock(long seconds) {
        call("test/advanceClock", "seconds", String.valueOf(seconds));
        // clockMoved sums every shift, so start can undo them all.
        clockMoved += seconds;
    }

    /** A favourite of this user made by the test hook: ctype 0 an image (the server's picture by this name), 1 a text. */
    public static void addCollect(Login owner, int ctype, String textOrImageName) {
        String reply = call("test/addCollect", "user_token", owner.getUser_token(), "ctype", String.valueOf(ctype),
                "image_url", ctype == 0 ? server.baseUrl() + "Public/upload/" + textOrImageName + ".png" : textOrImageName, "content", "我");
        // The reply must carry code 10000, the same value register requires of status.
        assertTrue(reply, reply.contains("\"code\":10000"));
    }

    /** A group the owner creates on the server with these members; returns its id. */
    public static String createGroup(Login owner, Login... members) {
        StringBuilder ids = new StringBuilder();
        // Member ids are joined by commas, as in 12,15.
        for (Login m : members) ids.append(ids.length() == 0 ? "" : ",").append(m.getUserid());
        // The id may be quoted or bare in the reply; \w+ takes letters, digits and underscores.
        Matcher m = Pattern.compile("\"group_id\":\"?(\\w+)").matcher(call("app/group/createGroup",
                "user_token", owner.getUser_token(), "name", "周末爬山", "f_userids", ids.toString()));
        assertTrue(m.find());
        return m.group(1);
    }

    /** A QR payload as ErWeiMaDialog makes it: type 1 a user's phone, type 2 a group id, valid until the given second. */
    public static String qrCode(int type, String phoneOrId, long until) {
        ErWeiMaBean bean = new ErWeiMaBean();
        bean.setType(type);
        bean.setPhone(phoneOrId);
        // Phone and id both get the value, so one builder serves either type.
        bean.setId(phoneOrId);
        bean.setTimeStamp(String.valueOf(until));
        // Serialised by GsonUtils, then Base64-encoded.
        return Base64Util.encodeData(GsonUtils.parseObject(bean));
    }

    /** Logs a new user in on the server (SMS code, login) without touching the app. */
    public static Login register(String mobile) {
        // The token is the MD5 of Constant.SCRENT followed by the number.
        call(Constant.Url.LOGIN_SENDMOBILECODE, "mobile", mobile, "ctype", "1", "api_token", MD5Util.getMD5(Constant.SCRENT + mobile));
        // smsCode waits until the code request has been logged before the login call uses the
        // code.
        HttpResult<Login> result = GsonUtils.parseToGenericObject(call(Constant.Url.LOGIN, "mobile", mobile, "code", smsCode(mobile)),
                new GenericType<HttpResult<Login>>() {});
        // Fails the test with the server's message unless status is 10000.
        assertEquals(result.getMsg(), 10000, result.getStatus());
        return result.getResult();
    }

    /** A new user logged in to the app as the login screen leaves it: cached, IM connected, friends synced. */
    public static Login loginNewUser() {
        return loginAs(register(newMobile()));
    }

    /** Makes this user the app's current one, as the login screen does. */
    public static Login loginAs(Login login) {
        Context context = RuntimeEnvironment.getApplication();
        // The wait holds until the IM SDK reports this user as the current one.
        LoginActivity.onLogin(context, login);
        waitFor(() -> login.getUserid().equals(RongIM.getInstance().getCurrentUserId()));
        return login;
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void click(android.view.View view) {
        view.performClick();
        // Idling after each click lets ButterKnife accept the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this adapter position of a list (an EasyRecyclerView or a RecyclerView), laid out. */
    public static android.view.View row(android.view.View list, int position) {
        android.support.v7.widget.RecyclerView recycler = recycler(list);
        // A fixed 1080 by 4000 px layout creates holders for the rows that fit. A position beyond
        // that height has no holder, so the lookup below fails.
        recycler.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static android.support.v7.widget.RecyclerView recycler(android.view.View view) {
        // Depth-first search in child order: the first RecyclerView found wins, and the result is
        // null if there is none.
        if (view instanceof android.support.v7.widget.RecyclerView) return (android.support.v7.widget.RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies and IM messages arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds from now; past that the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep lets work on other threads, such as the loopback server, move on
                // between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle runs whatever was queued behind the event that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets every request in flight come back (the server answers loopback calls at once). */
    public static void settle() {
        // Ten rounds of idling and a 30 ms sleep, about 300 ms, plus a last idle. Unlike waitFor,
        // it has no condition and never fails.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
