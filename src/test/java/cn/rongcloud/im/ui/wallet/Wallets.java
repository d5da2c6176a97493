/*
 * Helpers the wallet tests share, in two groups. The server-side ones, setPayPassword, fund,
 * bindCard and balance, call TestBackend with the parameters the screens send, and fail the test
 * through expectOk or field when a reply lacks what is expected. The screen ones drive
 * Robolectric: start taps a view and builds the activity that the tap's Intent names, and
 * passCaptcha slides the latest dialog's SeekBar. texts and list lay out and walk the view tree.
 * start settles after the tap and again after building, so its caller gets the screen with its
 * first requests done.
 */
package cn.rongcloud.im.ui.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.MD5Util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the wallet tests share: the other side's setup on the server (pay password, money, a bound
 * card) and driving the screens (follow a tapped row, slide the captcha, type on the keypad).
 */
public class Wallets {

    /** Sets the pay password on the server as SetTradePswActivity does (SMS code, UPPAYPWD). */
    public static void setPayPassword(Login login, String pwd) {
        String mobile = login.getMoble();
        // Requests an SMS code with ctype 2 and an api_token made from the MD5 of Constant.SCRENT
        // followed by the mobile. Only the UPPAYPWD reply below is checked.
        TestBackend.call(Constant.Url.LOGIN_SENDMOBILECODE, "mobile", mobile, "ctype", "2",
                "api_token", MD5Util.getMD5(Constant.SCRENT + mobile));
        // smsCode reads back the code the server issued for this mobile, so this call must come
        // after the send.
        expectOk(TestBackend.call(Constant.Url.UPPAYPWD, "user_token", login.getUser_token(), "newpwd", pwd,
                "mobile_code", TestBackend.smsCode(mobile)));
    }

    /** Tops the balance up by an order that the test itself marks paid. */
    public static void fund(Login login, String yuan) {
        // Creates an order for the amount in yuan; the reply's prepayid is then passed as the
        // order number to test/markPaid, which credits it.
        String order = TestBackend.call(Constant.Url.app_pay_saveOrder, "user_token", login.getUser_token(), "money", yuan, "paytype", "2");
        expectOk(TestBackend.call("test/markPaid", "order_no", field(order, "prepayid")));
    }

    /** Binds a card on the server with the bank's SMS code; returns its bind id. */
    public static String bindCard(Login login, String bankNo) {
        // The ID number and holder name are fixed; only the card number and the user's mobile vary
        // between calls.
        String reply = TestBackend.call(Constant.Url.app_pay_bingBank, "user_token", login.getUser_token(), "acctno", bankNo,
                "idno", "110101199001011234", "acctname", "张三", "mobile", login.getMoble());
        // Binding takes two calls: the bind_id from the first reply is confirmed, together with
        // the SMS code, by the second.
        String bindId = field(reply, "bind_id");
        expectOk(TestBackend.call(Constant.Url.app_pay_bankBankConfirm, "user_token", login.getUser_token(), "bind_id", bindId,
                "smscode", TestBackend.smsCode(login.getMoble())));
        return bindId;
    }

    /** The balance the server holds, as INDEX answers it. */
    public static String balance(Login login) {
        // Returns the cny field of INDEX's reply as the text the server wrote, with no number
        // parsing.
        return field(TestBackend.call(Constant.Url.INDEX, "user_token", login.getUser_token()), "cny");
    }

    /** Taps a view and opens the screen it starts, as the system would. */
    public static <T extends Activity> T follow(Activity from, View tapped) {
        // T comes from the caller's assignment, for example AddBankStep02Activity step02 =
        // follow(...); a screen of another type fails with ClassCastException at the caller.
        return Wallets.<T>start(from, tapped).get();
    }

    /** follow, keeping the screen's controller (to pause and resume it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Activity from, View tapped) {
        tapped.performClick();
        // Settles before reading the started Intent, because a tap may start the next screen only
        // once a server reply comes back.
        TestBackend.settle();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        try {
            // The class is loaded by the component's name; the unchecked cast to Class<T> is what
            // the suppression covers.
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // Builds the screen with the very Intent that was started, so its extras reach it, and
            // runs it through setup to resumed and visible.
            ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
            TestBackend.settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Slides the captcha of the latest dialog until it passes. */
    public static void passCaptcha() {
        // Waits for a showing dialog that holds a SeekBar, because the captcha may be posted only
        // after the tap's work runs.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && seekBar(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = seekBar(dialog.getWindow().getDecorView());
        // Tries every position from 0 to max, reporting a release at each one, and stops as soon
        // as the dialog closes. The cast needs the dialog itself to be the SeekBar's
        // OnSeekBarChangeListener.
        for (int p = 0; p <= bar.getMax() && dialog.isShowing(); p++) {
            bar.setProgress(p);
            ((SeekBar.OnSeekBarChangeListener) dialog).onStopTrackingTouch(bar);
        }
        // Reaching max with the dialog still showing fails the test here.
        assertTrue(!dialog.isShowing());
    }

    /** Every shown text under the view (list rows laid out first), one per line. */
    public static String texts(View view) {
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof RecyclerView) {
            // Measures and lays out a RecyclerView at 480 by 4000 pixels, so its adapter binds
            // rows into child views before they are walked.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 4000);
        }
        // Any TextView subclass, such as an EditText or a Button, adds its text followed by a
        // newline, before its children if it is also a group.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The row views of the first list under the view, laid out. */
    public static RecyclerView list(View view) {
        // Calls texts only for its layout, so the returned list already has its row views.
        if (view instanceof RecyclerView) {
            texts(view);
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = list(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        // Returns null when no RecyclerView is found under the view.
        return null;
    }

    /**
     * Pulls one value from a JSON reply with a regex instead of a parser: it takes what follows
     * "name": with an optional opening quote, up to the next quote, comma or closing brace. For
     * {"code":10000,"prepayid":"ab12"}, field(json, "prepayid") gives ab12 and field(json, "code")
     * gives 10000. The first match anywhere in the text wins, nested or not. A missing name fails
     * the test with the whole reply as the message.
     */
    public static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    private static void expectOk(String reply) {
        // Success means the exact text "code":10000, a bare number with no spaces.
        assertTrue(reply, reply.contains("\"code\":10000"));
    }

    /**
     * Searches depth first and returns the first SeekBar found, or null.
     */
    private static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar bar = seekBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }
}
