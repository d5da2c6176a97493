/*
 * Tests the forward screen ReSendActivity, whose int extra type chooses what is sent: 1 is a
 * favourite passed as bean1, 0 is a chat message passed as bean, and 2 is the user's own card.
 * Each test opens the screen with such an intent and picks the friend on the contacts page or the
 * conversation on the conversations page. It confirms the dialog when one appears, then checks
 * both ends: the private chat's local message store, the friend's relay pull, and the chat screen
 * the activity starts. setUp builds the friendship and seeds one text favourite and one image
 * favourite, which the favourite tests look up again from the server.
 */
package cn.rongcloud.im.ui.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.TestPay;
import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.model.CollectList;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 转发: a favourite (type 1), a message (type 0) or my card (type 2) to a friend or a conversation. */
@RunWith(RobolectricTestRunner.class)
public class ReSendActivityTest {

    /**
     * Both are set in setUp: me is the logged-in sender, and friend is the only contact.
     */
    private Login me, friend;

    /** Me and a friend (I ask, they add me back), logged in with the friend in the local store. */
    @Before
    public void setUp() {
        TestBackend.start();
        friend = TestBackend.register(TestBackend.newMobile());
        me = TestBackend.register(TestBackend.newMobile());
        TestPay.befriend(me, friend);
        TestBackend.loginAs(me);
        // After befriending, the test logs in as me and waits until the local friend table holds
        // exactly one row, so the contacts page shows the friend at position 0.
        TestBackend.waitFor(() -> DBManager.getInstance().getDaoSession().getFriendDao().count() == 1);
        TestBackend.addCollect(me, 1, "收藏的文字");
        TestBackend.addCollect(me, 0, "collect");
    }

    private ReSendActivity open(Intent intent) {
        ReSendActivity activity = Robolectric.buildActivity(ReSendActivity.class, intent).setup().get();
        // Settling lets the contacts and conversation data load before the caller touches the
        // lists.
        TestBackend.settle();
        return activity;
    }

    /** Taps the friend on the 联系人 page and confirms the dialog when one comes. */
    private void sendToFriend(ReSendActivity activity, boolean confirm) {
        ListView friends = activity.findViewById(R.id.listView);
        // The friend is the only contact, so child 0 is theirs. Sharing a card raises no dialog,
        // which is why confirming is optional.
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        if (confirm) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Sending and opening the chat happen asynchronously; the activity finishing is the signal
        // that both are done.
        TestBackend.waitFor(activity::isFinishing);
    }

    /** What I sent to the friend of this kind (the request's greeting may come into the chat any time). */
    private <T extends MessageContent> List<T> sentToFriend(Class<T> type) {
        List<T> sent = new ArrayList<>();
        for (Message message : RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.getUserid())) {
            // Only outgoing messages are kept, so the friend's own messages in the same
            // conversation never count.
            if (type.isInstance(message.getContent()) && message.getMessageDirection() == Message.MessageDirection.SEND) {
                sent.add(type.cast(message.getContent()));
            }
        }
        return sent;
    }

    private List<String> textsSentToFriend() {
        List<String> texts = new ArrayList<>();
        for (TextMessage text : sentToFriend(TextMessage.class)) {
            texts.add(text.getContent());
        }
        return texts;
    }

    /** The contents (JSON) of this type that reached the friend from me, as the relay hands them to the friend. */
    private List<JSONObject> receivedByFriend(String objectName) {
        List<JSONObject> received = new ArrayList<>();
        try {
            // Pulls every relay message for the friend from 0 and keeps those with this object
            // name sent by me, parsing each content string as JSON. A malformed reply becomes an
            // IllegalStateException, so callers need not declare JSONException.
            JSONArray list = new JSONObject(TestBackend.call("im/pull", "user_token", friend.getUser_token(), "after", "0"))
                    .getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.getJSONObject(i);
                if (m.getString("object_name").equals(objectName) && m.getString("sender_id").equals(me.getUserid())) {
                    received.add(new JSONObject(m.getString("content")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return received;
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response body, so image bytes can be compared from end to end.
            return in.readAllBytes();
        }
    }

    private void assertOpenedChatWithFriend(ReSendActivity activity) {
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The activity ends by starting the private chat, whose target appears as the targetId
        // query parameter of the intent's data URI.
        assertEquals(friend.getUserid(), chat.getData().getQueryParameter("targetId"));
    }

    private CollectList.ListBean favourite(int ctype) {
        // Reads page 1 of the server's favourites as me and returns the first one of the given
        // ctype. The test fails if there is none.
        HttpResult<CollectList> list = GsonUtils.parseToGenericObject(TestBackend.call(Constant.Url.COLLECTLIST, "user_token", me.getUser_token(), "page", "1"),
                new GenericType<HttpResult<CollectList>>() {});
        for (CollectList.ListBean bean : list.getResult().getList()) {
            if (bean.getCtype() == ctype) return bean;
        }
        throw new AssertionError("no favourite of ctype " + ctype);
    }

    private Intent forwardFavourite(int ctype) {
        return new Intent(RuntimeEnvironment.getApplication(), ReSendActivity.class).putExtra("type", 1).putExtra("bean1", favourite(ctype));
    }

    @Test
    public void textFavouriteGoesAsTextMessage() {
        ReSendActivity activity = open(forwardFavourite(1));
        sendToFriend(activity, true);
        assertTrue(textsSentToFriend().contains(favourite(1).getImage_url()));
        assertOpenedChatWithFriend(activity);
    }

    /** The downloaded image is uploaded: the friend gets a URL that the server serves, with the favourite's bytes. */
    @Test
    public void imageFavouriteGoesAsImageMessage() throws Exception {
        ReSendActivity activity = open(forwardFavourite(0));
        sendToFriend(activity, true);
        // Exactly one image goes out locally. The relay's copy must then point at the backend host
        // and serve the same bytes as the favourite's own image.
        assertEquals(1, sentToFriend(ImageMessage.class).size());
        assertOpenedChatWithFriend(activity);
        TestBackend.waitFor(() -> !receivedByFriend("RC:ImgMsg").isEmpty());
        String url = receivedByFriend("RC:ImgMsg").get(0).getString("imageUri");
        assertTrue(url, url.startsWith(Constant.HOST));
        assertArrayEquals(fetch(favourite(0).getImage_url()), fetch(url));
    }

    /** In a chat, a long press on a received text → 转发 (type 0) → the friend on the 联系人 page. */
    @Test
    public void forwardsAMessageFromTheChat() throws Exception {
        // The friend sends a text through the relay, so it arrives in my chat as a received
        // message.
        TestBackend.call("im/send", "user_token", friend.getUser_token(), "type", "PRIVATE", "target_id", me.getUserid(),
                "object_name", "RC:TxtMsg", "content", "{\"content\":\"一起吃饭\"}");
        Activity chat = TestPay.openChat(Conversation.ConversationType.PRIVATE, friend.getUserid());
        ListView rows = chat.findViewById(R.id.rc_list);
        // Messages arrive asynchronously, so the test waits until the newest row of the chat list
        // is that text.
        TestBackend.waitFor(() -> {
            MessageContent last = rows.getCount() == 0 ? null : ((Message) rows.getItemAtPosition(rows.getCount() - 1)).getContent();
            return last instanceof TextMessage && "一起吃饭".equals(((TextMessage) last).getContent());
        });
        // Calls the list's long-press listener directly with a null view. The menu it opens must
        // have 转发 first, and choosing it queues the forward screen with type 0.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, rows.getCount() - 1, 0);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("转发", menu.getItems()[0].toString());
        menu.clickOnItem(0);
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReSendActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(0, forward.getIntExtra("type", -1));

        ReSendActivity activity = open(forward);
        sendToFriend(activity, true);
        List<String> texts = new ArrayList<>();
        // Checks the relay side: the friend must have received the same text from me.
        for (JSONObject text : receivedByFriend("RC:TxtMsg")) {
            texts.add(text.getString("content"));
        }
        assertTrue(texts.contains("一起吃饭"));
        assertOpenedChatWithFriend(activity);
    }

    /** Type 0 from the 会话 page: the chat with the friend (their request) takes the message as it is. */
    @Test
    public void forwardsAMessageToAConversation() {
        // Builds a local Message to the friend and passes it as bean with no type, so the screen
        // opens on the conversations page.
        Message message = Message.obtain(friend.getUserid(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("转发我"));
        ReSendActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ReSendActivity.class).putExtra("bean", message));
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof ConversationListFragment);
        ListView conversations = (ListView) page.getView();
        // The conversation list fills asynchronously; once it has rows, the first one is the chat
        // with the friend.
        TestBackend.waitFor(() -> conversations.getChildCount() > 0);
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertTrue(textsSentToFriend().contains("转发我"));
        assertOpenedChatWithFriend(activity);
    }

    @Test
    public void sharesMyCard() {
        ReSendActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ReSendActivity.class).putExtra("type", 2));
        // Sharing my card sends at once, without a confirm dialog, and the card's id must be my
        // user id.
        sendToFriend(activity, false);
        ContactMessage card = sentToFriend(ContactMessage.class).get(0);
        assertEquals(me.getUserid(), card.getId());
        assertOpenedChatWithFriend(activity);
    }

    @Test
    public void closesOnCloseSendActivity() {
        ReSendActivity activity = open(forwardFavourite(1));
        // Posting the event finishes the screen synchronously, so the check follows with no
        // waiting.
        EventBus.getDefault().post(new EventBusMsg("closeSendActivity"));
        assertTrue(activity.isFinishing());
    }
}
