/*
 * Registers the relay routes, which append to State.messages through post and read them back by
 * id, so a client polls im/pull with the highest id it has seen; every conversation draws from
 * that one id sequence.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.*;

import static backend.BackendServer.*;

/**
 * Backend stand-in (see BackendServer), the IM server's message relay that the io.rong.* stand-in
 * uses. Form posts with user_token:
 * - im/connect -> {userid}
 * - im/send type (PRIVATE, GROUP, CUSTOMER_SERVICE, SYSTEM), target_id, object_name (the message
 * tag, e.g. "RC:TxtMsg"), content (the JSON of encode()), optional to ("a,b": a directional message
 * for those users and the sender) -> {id, sent_time}
 * - im/pull after (last id seen, 0 at start) -> {list:[{id, type, target_id, sender_id, object_name,
 * content, sent_time}]}, every message of the user's conversations with a greater id, its own
 * included; target_id is the other user (or the service) for one-to-one types, the group id for
 * GROUP.
 * - im/upload data (a file's bytes in Base64) -> {url}, where a GET serves the bytes back (an image
 * message names that URL).
 * A customer-service message gets a text reply from the service; a private message to a non-friend
 * who verifies friends gets the sender a "RC:SpanTextMsg" notice {des} from him.
 */
final class ImRelay {

    static void register(BackendServer b) {
        State s = b.s;
        Map<String, BackendServer.Handler> on = b.routes;

        on.put("im/connect", r -> m("userid", r.me().id));
        on.put("im/send", r -> {
            State.User me = r.me();
            String type = r.p("type"), target = r.p("target_id");
            if (target.isEmpty() || r.p("object_name").isEmpty()) throw fail("参数错误");
            if ("PRIVATE".equals(type)) {
                State.User u = s.user(target);
                if (u.blocks.contains(me.id)) throw fail("对方已拒收你的消息");
                if (me.blocks.contains(u.id)) throw fail("你已将对方加入黑名单");
            } else if ("GROUP".equals(type)) {
                State.Group g = s.member(target, me);
                if (g.canSay == 0 && !s.isAdmin(g, me)) throw fail("全员禁言中");
            } else if (!"CUSTOMER_SERVICE".equals(type) && !"SYSTEM".equals(type)) {
                throw fail("不支持的会话类型");
            }
            Set<String> to = null;
            if (!r.p("to").isEmpty()) {
                to = new LinkedHashSet<>(Arrays.asList(r.p("to").split(",")));
                to.add(me.id);
            }
            State.Msg msg = s.post(type, me.id, target, r.p("object_name"), r.p("content"), to);
            if ("PRIVATE".equals(type) && !me.friends.containsKey(target) && "1".equals(s.user(target).flags[0])) {
                // a non-friend who verifies: the sender is told by a notice whose link sends a friend request
                s.post(type, target, me.id, "RC:SpanTextMsg", GSON.toJson(m("des", "对方开启了好友验证，你还不是他（她）朋友。请先")),
                        Collections.singleton(me.id));
            }
            if ("CUSTOMER_SERVICE".equals(type)) {
                String said = "";
                if ("RC:TxtMsg".equals(msg.object)) {
                    JsonObject c = GSON.fromJson(msg.content, JsonObject.class);
                    if (c != null && c.has("content")) said = "：" + c.get("content").getAsString();
                }
                s.text(type, target, me.id, "您好，专信客服已收到您的消息" + said + "。客服将尽快回复您。");
            }
            return m("id", msg.id, "sent_time", msg.time);
        });
        on.put("im/upload", r -> {
            r.me();
            String path = "im/file/" + s.nextId();
            s.files.put(path, Base64.getDecoder().decode(r.p("data")));
            return m("url", b.baseUrl() + path);
        });
        on.put("im/pull", r -> {
            State.User me = r.me();
            long after = r.p("after").isEmpty() ? 0 : Long.parseLong(r.p("after").trim());
            List<Object> rows = new ArrayList<>();
            for (State.Msg msg : s.messages) {
                if (msg.id <= after || msg.to != null && !msg.to.contains(me.id)) continue;
                String view;
                if ("GROUP".equals(msg.type)) {
                    State.Group g = s.groups.get(msg.target);
                    if (g == null || !g.members.contains(me.id)) continue;
                    view = g.gid;
                } else if (msg.target.equals(me.id)) {
                    view = msg.sender;
                } else if (msg.sender.equals(me.id)) {
                    view = msg.target;
                } else {
                    continue;
                }
                rows.add(m("id", msg.id, "type", msg.type, "target_id", view, "sender_id", msg.sender, "object_name", msg.object,
                        "content", msg.content, "sent_time", msg.time));
            }
            return list(rows);
        });
    }
}
