/*
 * Sets up money and friendship for the red-packet and transfer tests by calling the server
 * directly. It also drives the chat screen as a user would: opening it by URI, tapping plug-ins
 * and message bubbles, and pressing keys on the pads. The server-side helpers assume
 * TestBackend.start has run, and the waits run the main looper through TestBackend.waitFor.
 */
package cn.rongcloud.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessage;
import cn.rongcloud.im.ui.ConversationActivity;
import cn.rongcloud.im.ui.wallet.Wallets;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;

import static cn.rongcloud.im.TestBackend.call;
import static cn.rongcloud.im.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the red packet and transfer tests: money and friendship set up on the replacement server
 * (the other side's part through TestBackend.call), and the chat screen's plug-in panel, bubbles
 * and key pads as a user taps them.
 */
public final class TestPay {
    /**
     * The pay password that fund sets and that the server-side payments send.
     */
    public static final String PAY_PWD = "123456";

    private TestPay() {
    }

    /** a asks, b adds back: friends on both sides. */
    public static void befriend(Login a, Login b) {
        call(Constant.Url.MEMBER_ADDFRIENDS, "user_token", a.getUser_token(), "f_userid", b.getUserid(), "message", "hi");
        call(Constant.Url.MEMBER_ADDFRIENDS, "user_token", b.getUser_token(), "f_userid", a.getUserid(), "message", "hi");
    }

    /** Sets the pay password PAY_PWD (SMS code) and tops up yuan through an order the test marks paid. */
    public static void fund(Login u, String yuan) {
        Wallets.setPayPassword(u, PAY_PWD);
        Wallets.fund(u, yuan);
    }

    /** from sends a one-to-one red packet to to on the server (the server posts its message); returns its id. */
    public static String sendPacket(Login from, Login to, String yuan) {
        // The reply's data.rid is the packet id; a reply without it throws IllegalStateException
        // through data.
        return data(call(Constant.Url.GETREDPACKET, "user_token", from.getUser_token(), "paypwd", PAY_PWD, "type", "1", "nums", "1",
                "amount", yuan, "fuserid", to.getUserid(), "rpmeno", "恭喜发财"), "rid");
    }

    /** from transfers yuan to to on the server and sends the transfer message as ZhuanZhangActivity does; returns its id. */
    public static String sendTransfer(Login from, Login to, String yuan) {
        String tid = data(call(Constant.Url.DOTRANSFER, "user_token", from.getUser_token(), "paypwd", PAY_PWD, "amount", yuan,
                "fuserid", to.getUserid()), "tid");
        // The message carries the amount, the sender's details, "0" and the tid. It is posted
        // through the server's im/send hook as object RC:ZhuanZhangMsg, so the receiver gets it as
        // a chat message.
        ZhuanZhangMessage message = ZhuanZhangMessage.obtain(yuan, "转账", from.getImage_url(), from.getUserid(), from.getUsername(), "0", tid);
        call("im/send", "user_token", from.getUser_token(), "type", "PRIVATE", "target_id", to.getUserid(),
                "object_name", "RC:ZhuanZhangMsg", "content", new String(message.encode(), StandardCharsets.UTF_8));
        return tid;
    }

    /** A field of a reply's data. */
    public static String data(String reply, String key) {
        try {
            // A reply with no data object, or data without this key, throws JSONException, which
            // is rethrown with the reply as its message.
            return new JSONObject(reply).getJSONObject("data").getString(key);
        } catch (JSONException e) {
            throw new IllegalStateException(reply, e);
        }
    }

    /** The user's balance in yuan, as the wallet home reads it. */
    public static double balance(Login u) {
        // Wallets.balance returns text, which must parse as a number.
        return Double.parseDouble(Wallets.balance(u));
    }

    /** The chat screen as the IM SDK opens it. */
    public static Activity openChat(Conversation.ConversationType type, String targetId) {
        // The type is lower-cased into the URI path, so PRIVATE becomes private, followed by the
        // target id and a fixed title as the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://cn.rongcloud.im/conversation/"
                + type.name().toLowerCase() + "?targetId=" + targetId + "&title=chat"));
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /** Opens the plug-in panel, taps the plug-in with this title and returns the screen it starts. */
    public static Intent tapPlugin(Activity chat, String title) {
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        ViewGroup plugins = chat.findViewById(R.id.rc_plugins);
        for (int i = 0; i < plugins.getChildCount(); i++) {
            // Every child of rc_plugins is read as a TextView and matched on its exact label.
            if (title.equals(((TextView) plugins.getChildAt(i)).getText().toString())) {
                plugins.getChildAt(i).performClick();
                // Returns the intent of the activity the plug-in started, or null if it started
                // none. A title that matches no plug-in also returns null.
                return shadowOf(chat).getNextStartedActivity();
            }
        }
        return null;
    }

    /** Waits for a message with this content type in the open chat and returns its row's position now. */
    public static int waitForRow(Activity chat, Class<? extends MessageContent> type) {
        ListView list = chat.findViewById(R.id.rc_list);
        // Polls until such a message is in the list, then searches again for its position as it
        // stands now.
        waitFor(() -> lastRow(list, type) >= 0);
        return lastRow(list, type);
    }

    private static int lastRow(ListView list, Class<? extends MessageContent> type) {
        // Searches from the end, so the newest matching row wins; -1 if none matches.
        for (int i = list.getCount() - 1; i >= 0; i--) {
            if (type.isInstance(((Message) list.getItemAtPosition(i)).getContent())) return i;
        }
        return -1;
    }

    /** The bubble of the row as the list shows it now. */
    public static View bubble(Activity chat, int position) {
        ListView list = chat.findViewById(R.id.rc_list);
        // A null convertView makes the adapter build a fresh row, whose last child is taken as the
        // bubble.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        return row.getChildAt(row.getChildCount() - 1);
    }

    /** Taps the row's bubble (the provider's onItemClick). */
    public static void tapRow(Activity chat, int position) {
        ListView list = chat.findViewById(R.id.rc_list);
        // The fresh row is passed as the clicked view, and the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the pay-password pad (it opens once the server says a password is set) and types on it. */
    public static void typePassword(String password) {
        waitFor(() -> {
            PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // pwd_boxes tells the password pad apart from the amount pad.
            return pad != null && pad.isShowing() && pad.getContentView().findViewById(R.id.pwd_boxes) != null;
        });
        typeKeys(password);
    }

    /** Types digits on the latest key pad (amount or pay password); "." is the dot key. */
    public static void typeKeys(String keys) {
        PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char c : keys.toCharArray()) {
            // Each character names a key id: '7' looks up key_7 and '.' uses key_dot. Any other
            // character finds no key and fails on the click.
            int id = c == '.' ? R.id.key_dot : RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier("key_" + c, "id", RuntimeEnvironment.getApplication().getPackageName());
            pad.getContentView().findViewById(id).performClick();
        }
    }
}
