/*
 * Keeps all data in plain maps and lists, with only the files map synchronized, so the handlers
 * share one mutable object graph; user, group and member throw fail(...) instead of returning
 * null, and a message's id is its position in messages, counted from 1.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.BackendServer.*;

/**
 * The replacement server's in-memory state (part of the backend stand-in, see BackendServer): users,
 * friends, groups, money and the IM message store, with the few operations several areas share.
 */
class State {

    /** Privacy flags by SETADDTYPE ctype - 1. */
    static final String[] FLAGS = {"add_need_check", "can_mobile", "can_username", "can_group", "can_qcode", "can_mingpian"};
    static final long DAY = 24 * 3600 * 1000L;

    static class User {
        String id, mobile, token, username, nickyname, image, signature = "", truename = "";
        String[] flags = {"1", "1", "1", "1", "1", "1"};
        String payHash, alipay;
        boolean openBalance;
        long cny, payCheckedAt = -1;
        /** friend id -> my remark for that friend */
        final Map<String, String> friends = new LinkedHashMap<>();
        /** requester id -> greeting, requests waiting for me to add back */
        final Map<String, String> requests = new LinkedHashMap<>();
        final Set<String> blocks = new LinkedHashSet<>();
        final List<Row> ledger = new ArrayList<>();
        final List<Map<String, Object>> collects = new ArrayList<>();
    }

    /** One ledger row; do_type 1 in, 2 out; kind "refund" rows make the refund list. */
    static class Row {
        long money, time;
        int doType;
        String kind, content;
    }

    static class Group {
        String gid, name, image, owner;
        int canSay = 1;
        /** MEMBER_UPGROUPSET ctype - 1: allow_up_owner, allow_invit, allow_see, allow_invit_check, open_qcode */
        String[] set = {"1", "1", "1", "0", "1"};
        long ctime;
        final Set<String> members = new LinkedHashSet<>(), managers = new LinkedHashSet<>();
    }

    static class Msg {
        long id, time;
        String type, sender, target, object, content;
        /** recipients of a directional message, null for everyone in the conversation */
        Set<String> to;
    }

    final BackendServer server;
    final Map<String, User> users = new LinkedHashMap<>(), byToken = new HashMap<>(), byMobile = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, WalletApi.Packet> packets = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    /** path -> bytes of the files uploaded to the relay, served back by GET */
    final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    /** mobile -> {code, expiry ms} */
    private final Map<String, Object[]> codes = new HashMap<>();
    final Random rnd = new Random();
    long clockOffset;
    private long seq = 10000;

    State(BackendServer server) {
        this.server = server;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String showTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    String img(String name) {
        return server.baseUrl() + "Public/" + name + ".png";
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.username = "用户" + mobile.substring(mobile.length() - 4);
        u.nickyname = "zx" + u.id;
        u.image = img("src/img/logo");
        users.put(u.id, u);
        byToken.put(u.token, u);
        byMobile.put(mobile, u);
        return u;
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    Group group(String gid) {
        Group g = groups.get(gid);
        if (g == null) throw fail("群组不存在");
        return g;
    }

    Group member(String gid, User u) {
        Group g = group(gid);
        if (!g.members.contains(u.id)) throw fail("你不是该群成员");
        return g;
    }

    boolean isAdmin(Group g, User u) {
        return g.owner.equals(u.id) || g.managers.contains(u.id);
    }

    /** The name viewer sees for u: viewer's remark, else u's username. */
    String name(User viewer, User u) {
        String remark = viewer.friends.get(u.id);
        return remark == null || remark.isEmpty() ? u.username : remark;
    }

    /** u as viewer sees it (SearchBean's fields). */
    Map<String, Object> userMap(User viewer, User u) {
        Map<String, Object> map = m("id", u.id, "userid", u.id, "mobile", u.mobile, "image_url", u.image, "username", u.username,
                "nickyname", u.nickyname, "signature", u.signature, "cx_id", u.nickyname,
                "remarks", viewer.friends.containsKey(u.id) ? viewer.friends.get(u.id) : "",
                "is_friend", viewer.friends.containsKey(u.id) ? 1 : 0);
        for (int i = 0; i < FLAGS.length; i++) map.put(FLAGS[i], u.flags[i]);
        return map;
    }

    // ---- SMS (stand-in delivery: the log) ----

    void sms(String mobile) {
        codes.put(mobile, new Object[]{code(mobile), now() + 10 * 60 * 1000L});
    }

    /** A new six-digit code, "sent" to mobile. */
    String code(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        server.log.println("SMS to " + mobile + ": code " + code);
        return code;
    }

    /** Consumes the last code sent to mobile, or refuses. */
    void checkSms(String mobile, String code) {
        Object[] c = codes.get(mobile);
        if (c == null || !c[0].equals(code.trim()) || (Long) c[1] < now()) throw fail("验证码错误或已过期");
        codes.remove(mobile);
    }

    // ---- money ----

    String payHash(User u, String pwd) {
        return md5(u.id + ":" + pwd);
    }

    void checkPay(User u, String pwd) {
        if (u.payHash == null) throw fail("未设置支付密码");
        if (!u.payHash.equals(payHash(u, pwd))) throw fail("支付密码错误");
    }

    /** Moves cents in (doType 1) or out (2) of u's balance, with its ledger row. */
    void move(User u, long cents, int doType, String kind, String content) {
        if (doType == 2 && u.cny < cents) throw fail("余额不足");
        u.cny += doType == 1 ? cents : -cents;
        Row r = new Row();
        r.money = cents;
        r.doType = doType;
        r.kind = kind;
        r.content = content;
        r.time = now();
        u.ledger.add(0, r);
    }

    /** Refunds the shares of red packets left open past 24 h to their senders. */
    void expirePackets() {
        for (WalletApi.Packet p : packets.values()) {
            if (p.status != 1 || now() - p.ctime < DAY) continue;
            long left = 0;
            for (WalletApi.Share sh : p.shares) {
                if (sh.status == 1) {
                    sh.status = 3;
                    left += sh.amount;
                }
            }
            p.status = 3;
            move(users.get(p.sender), left, 1, "refund", "红包过期退款");
        }
    }

    // ---- IM store ----

    Msg post(String type, String sender, String target, String object, String content, Set<String> to) {
        Msg msg = new Msg();
        msg.id = messages.size() + 1;
        msg.time = now();
        msg.type = type;
        msg.sender = sender;
        msg.target = target;
        msg.object = object;
        msg.content = content;
        msg.to = to;
        messages.add(msg);
        return msg;
    }

    void text(String type, String sender, String target, String text) {
        post(type, sender, target, "RC:TxtMsg", GSON.toJson(m("content", text)), null);
    }
}
