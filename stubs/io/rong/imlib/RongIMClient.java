/*
 * Unlike the SDK's client, which holds a persistent connection to RongCloud's servers and keeps
 * history in an on-device database, this one polls the app's own relay over HTTP and keeps
 * messages only in memory, so they last no longer than the process.
 */
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the IM SDK's client, over the IM relay of the app's backend (the server given to
 * init): POST im/connect, im/send, im/pull, im/upload with form fields, replies
 * {"code","mes","data"}. While connected it pulls every 300 ms on one background thread, which also
 * does the sends (so the two never cross), and delivers on the main thread. Messages are kept in memory per user id with int
 * ids from 1; the first connect of a user in the process pulls from after=0 and so rebuilds them.
 * Block list, do-not-disturb, pin and the push setting are kept in SharedPreferences per user.
 * The state is static: RongIM (the kit facade) extends this class and shares it.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService relay = Executors.newSingleThreadScheduledExecutor();
    private static final CopyOnWriteArrayList<Watcher> watchers = new CopyOnWriteArrayList<>();
    private static final Map<String, Store> stores = new HashMap<>();
    private static Context context;
    private static String server;
    private static String token;
    private static String userId;
    private static Store store = new Store();
    private static ScheduledFuture<?> polling;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        registerMessageType(CommandMessage.class);
    }

    /** One user's messages; uids are the relay ids already seen, after the last id pulled. */
    private static class Store {
        final List<Message> list = new ArrayList<>();
        final Set<Long> uids = new HashSet<>();
        int nextId = 1;
        long after;
    }

    /** Told on the main thread of every change; received is a newly received message, else null. */
    public interface Watcher {
        void onChanged(Message received);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Makes the content class decodable by its MessageTag value. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        types.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /**
     * The second argument is the relay's base URL, which must end with a slash because paths such
     * as im/connect are appended to it directly; the SDK's init takes the app key here instead.
     */
    public static void init(Context context, String server) {
        RongIMClient.context = context.getApplicationContext();
        RongIMClient.server = server;
    }

    /** Logs in to the relay with the login's token; everything then belongs to that user. */
    public static void connect(final String token, final ResultCallback<String> callback) {
        relay.execute(() -> {
            try {
                final String id = post("im/connect", "user_token", token).getString("userid");
                main.post(() -> {
                    stop();
                    RongIMClient.token = token;
                    userId = id;
                    if (!stores.containsKey(id)) {
                        stores.put(id, new Store());
                    }
                    final Store s = store = stores.get(id);
                    // New messages arrive only through this 300 ms poll; the SDK instead gets them
                    // pushed over its open connection.
                    polling = relay.scheduleWithFixedDelay(() -> pull(s, token, id), 0, 300, TimeUnit.MILLISECONDS);
                    callback.onSuccess(id);
                });
            } catch (Exception e) {
                main.post(() -> callback.onError(ErrorCode.of(e)));
            }
        });
    }

    private static void stop() {
        if (polling != null) {
            polling.cancel(false);
        }
        token = null;
        userId = null;
        store = new Store();
    }

    /** Stops polling and forgets the user; the user's messages stay for the next connect. */
    public void logout() {
        stop();
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void watch(Watcher watcher) {
        watchers.addIfAbsent(watcher);
    }

    public void unwatch(Watcher watcher) {
        watchers.remove(watcher);
    }

    /**
     * pushContent and pushData are ignored in all three send overloads here, while the SDK uses
     * them for the notification shown to a receiver who is offline.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), null, callback);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, final SendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message.getMessageId());
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                callback.onError(message.getMessageId(), errorCode);
            }
        });
    }

    /** The upload goes with the send (sendMessage), so progress goes to 100 just before success. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, final SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                // Progress jumps straight from nothing to 100 here, where the SDK reports it in
                // steps while the upload runs.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    /**
     * Keeps the message (if its type is persisted), calls onAttached, hands it to the relay (an
     * image's local files uploaded first), then onSuccess or onError on the main thread. userIds,
     * when given, go as the form field to (comma-separated): only those users receive it. The
     * callback may be null.
     */
    public void sendMessage(final Message message, String[] userIds, final IRongCallback.ISendMessageCallback callback) {
        final Store s = store;
        final String tok = token;
        final String to = userIds == null ? null : TextUtils.join(",", userIds);
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        keep(s, message);
        if (callback != null) {
            callback.onAttached(message);
        }
        relay.execute(() -> {
            ErrorCode error = null;
            try {
                MessageContent content = message.getContent();
                String json = new String(content.encode(), StandardCharsets.UTF_8);
                JSONObject data = post("im/send", "user_token", tok, "type", message.getConversationType().getName(),
                        "target_id", message.getTargetId(), "object_name", content.getClass().getAnnotation(MessageTag.class).value(),
                        "content", content instanceof ImageMessage ? uploaded(tok, json) : json, "to", to);
                message.setSentTime(data.getLong("sent_time"));
                s.uids.add(data.getLong("id"));
            } catch (Exception e) {
                error = ErrorCode.of(e);
            }
            final ErrorCode err = error;
            main.post(() -> {
                if (callback != null && err == null) {
                    callback.onSuccess(message);
                } else if (callback != null) {
                    callback.onError(message, err);
                }
                changed(null);
            });
        });
    }

    /** The image's JSON with each local file (file://) uploaded to the relay (im/upload) and named by its served URL. */
    private static String uploaded(String tok, String json) throws Exception {
        JSONObject image = new JSONObject(json);
        JSONArray keys = image.names();
        Map<String, String> urls = new HashMap<>();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            String uri = image.getString(keys.getString(i));
            if (uri.startsWith("file://")) {
                if (!urls.containsKey(uri)) {
                    byte[] bytes = Files.readAllBytes(new File(Uri.parse(uri).getPath()).toPath());
                    urls.put(uri, post("im/upload", "user_token", tok, "data", Base64.encodeToString(bytes, Base64.NO_WRAP)).getString("url"));
                }
                image.put(keys.getString(i), urls.get(uri));
            }
        }
        return image.toString();
    }

    /** Keeps a message as received from senderUserId, without sending it. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus status, MessageContent content, ResultCallback<Message> callback) {
        // The status argument is ignored here, while the SDK stores the given received status with
        // the message.
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(System.currentTimeMillis());
        keep(store, message);
        callback.onSuccess(message);
        changed(null);
    }

    private static void keep(Store s, Message message) {
        if ((message.getContent().getClass().getAnnotation(MessageTag.class).flag() & MessageTag.ISPERSISTED) != 0) {
            synchronized (s) {
                message.setMessageId(s.nextId++);
                s.list.add(message);
            }
        }
    }

    /** On the relay thread: keeps what is new, except from blocked senders, and tells the watchers. */
    private static void pull(Store s, String tok, String me) {
        final List<Message> got = new ArrayList<>();
        try {
            JSONArray list = post("im/pull", "user_token", tok, "after", String.valueOf(s.after)).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                long id = o.getLong("id");
                s.after = Math.max(s.after, id);
                String sender = o.getString("sender_id");
                Class<? extends MessageContent> type = types.get(o.getString("object_name"));
                if (!s.uids.add(id) || type == null || !sender.equals(me) && prefs(me).getBoolean("black:" + sender, false)) {
                    continue;
                }
                MessageContent content = type.getConstructor(byte[].class).newInstance((Object) o.getString("content").getBytes(StandardCharsets.UTF_8));
                Message m = Message.obtain(o.getString("target_id"), Conversation.ConversationType.valueOf(o.getString("type")), content);
                m.setSenderUserId(sender);
                m.setMessageDirection(sender.equals(me) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
                m.setSentTime(o.getLong("sent_time"));
                keep(s, m);
                got.add(m);
            }
        } catch (Exception ignored) {
            // not reachable or refused: the next pull asks again
        }
        for (Message m : got) {
            main.post(() -> changed(m.getMessageDirection() == Message.MessageDirection.RECEIVE ? m : null));
        }
    }

    protected static void changed(Message received) {
        for (Watcher w : watchers) {
            w.onChanged(received);
        }
    }

    /** The reply's data (empty when it has none); ErrorCode when the code is not 10000. */
    private static JSONObject post(String path, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (form[i + 1] != null) {
                body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            JSONObject reply = new JSONObject(in.useDelimiter("\\A").next());
            if (reply.optInt("code") != 10000) {
                throw new ErrorCode(reply.optInt("code"), reply.optString("mes"));
            }
            JSONObject data = reply.optJSONObject("data");
            return data == null ? new JSONObject() : data;
        }
    }

    /** The current user's messages of one conversation (all when type is null), by sent time. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        synchronized (store) {
            for (Message m : store.list) {
                if (type == null || m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)) {
                    result.add(m);
                }
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        return result;
    }

    /** Conversations that have messages, pinned first, then latest first. */
    public List<Conversation> getConversationList() {
        Map<String, Conversation> map = new LinkedHashMap<>();
        for (Message m : getMessages(null, null)) {
            String key = m.getConversationType() + ":" + m.getTargetId();
            if (!map.containsKey(key)) {
                map.put(key, conversation(m.getConversationType(), m.getTargetId()));
            }
            map.get(key).setLatestMessage(m);
        }
        List<Conversation> list = new ArrayList<>(map.values());
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime()));
        return list;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = new Conversation();
        c.setConversationType(type);
        c.setTargetId(targetId);
        c.setTop(prefs(userId).getBoolean("top:" + type + ":" + targetId, false));
        return c;
    }

    /** Null when the conversation has no messages and is not pinned. */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation c = conversation(type, targetId);
        callback.onSuccess(c.isTop() || !getMessages(type, targetId).isEmpty() ? c : null);
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        for (Message m : getMessages(null, null)) {
            if (m.getMessageId() == messageId) {
                m.setExtra(extra);
                callback.onSuccess(true);
                changed(null);
                return;
            }
        }
        callback.onError(new ErrorCode(-2, "no message " + messageId));
    }

    private void remove(Predicate<Message> which) {
        synchronized (store) {
            store.list.removeIf(which);
        }
        changed(null);
    }

    public void deleteMessages(int[] messageIds) {
        remove(m -> {
            for (int id : messageIds) {
                if (id == m.getMessageId()) {
                    return true;
                }
            }
            return false;
        });
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        cleanRemoteHistoryMessages(type, targetId, Long.MAX_VALUE, null);
        callback.onSuccess(true);
    }

    /** The relay keeps no history to clean, so this clears the local copy up to recordTime. */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        remove(m -> m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId) && m.getSentTime() <= recordTime);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Drops the conversation from the list: its messages and its pin. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        prefs(userId).edit().remove("top:" + type + ":" + targetId).apply();
        clearMessages(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        prefs(userId).edit().putBoolean("top:" + type + ":" + targetId, top).apply();
        callback.onSuccess(true);
        changed(null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        callback.onSuccess(Conversation.ConversationNotificationStatus.valueOf(prefs(userId).getString("notify:" + type + ":" + targetId, "NOTIFY")));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // The stored status is only read back by getConversationNotificationStatus and mutes
        // nothing here, while the SDK uses it to hold back push notifications for the
        // conversation.
        prefs(userId).edit().putString("notify:" + type + ":" + targetId, status.name()).apply();
        callback.onSuccess(status);
    }

    /**
     * The block list lives only in this device's preferences and is applied when pulling, while
     * the SDK keeps it on its servers, which reject messages that a blocked user sends.
     */
    public void addToBlacklist(String userId, OperationCallback callback) {
        prefs(RongIMClient.userId).edit().putBoolean("black:" + userId, true).apply();
        callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        prefs(RongIMClient.userId).edit().remove("black:" + userId).apply();
        callback.onSuccess();
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        callback.onSuccess(prefs(RongIMClient.userId).getBoolean("black:" + userId, false) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    public void getPushContentShowStatus(ResultCallback<Boolean> callback) {
        callback.onSuccess(prefs(userId).getBoolean("push_content_show", true));
    }

    public void setPushContentShowStatus(boolean show, OperationCallback callback) {
        // push_content_show is only stored and read back here, while the SDK applies it to the
        // text of offline push notifications.
        prefs(userId).edit().putBoolean("push_content_show", show).apply();
        callback.onSuccess();
    }

    private static SharedPreferences prefs(String user) {
        return context.getSharedPreferences("rong_" + user, Context.MODE_PRIVATE);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode e);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** A failure: the relay's code and "mes", or -1 and the cause when it could not be asked. */
    public static class ErrorCode extends Exception {
        private final int code;

        public ErrorCode(int code, String message) {
            super(message);
            this.code = code;
        }

        static ErrorCode of(Exception e) {
            return e instanceof ErrorCode ? (ErrorCode) e : new ErrorCode(-1, String.valueOf(e.getMessage()));
        }

        @Override
        public String toString() {
            return code + " " + getMessage();
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }
}
