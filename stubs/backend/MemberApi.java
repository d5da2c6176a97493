/*
 * Registers the member routes against the shared State; a mobile's first verified code creates its
 * user, and the privacy flags that SETADDTYPE writes gate lookup by mobile or nickyname and the
 * ways of adding a friend.
 */
package backend;

import java.util.*;

import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.constant.Constant.Url;

import static backend.BackendServer.*;

/**
 * Backend stand-in (see BackendServer), members: login by SMS code, profile and privacy settings,
 * friends with remarks and requests, the block list, favourites, the Discover banner, the captcha
 * image and the app version.
 */
final class MemberApi {

    static void register(BackendServer b) {
        State s = b.s;
        Map<String, BackendServer.Handler> on = b.routes;

        on.put(Url.LOGIN_SENDMOBILECODE, r -> {
            String mobile = r.p("mobile").trim();
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (!md5(Constant.SCRENT + mobile).equalsIgnoreCase(r.p("api_token"))) throw fail("非法请求");
            s.sms(mobile);
            return r.ok("验证码已发送");
        });
        on.put(Url.LOGIN, r -> {
            String mobile = r.p("mobile").trim();
            s.checkSms(mobile, r.p("code"));
            State.User u = s.byMobile.get(mobile);
            if (u == null) u = s.newUser(mobile);
            r.mes = "登录成功";
            Map<String, Object> login = m("user_token", u.token, "userid", u.id, "username", u.username, "image_url", u.image,
                    "moble", u.mobile, "truename", u.truename, "nickyname", u.nickyname, "signature", u.signature);
            for (int i = 1; i < State.FLAGS.length; i++) login.put(State.FLAGS[i], u.flags[i]);
            login.put("add_need_check", Integer.parseInt(u.flags[0]));
            return login;
        });

        // ---- profile ----
        on.put(Url.GETUSERINFO, r -> {
            State.User me = r.me(), u;
            if (!r.p("userid").isEmpty()) {
                u = s.user(r.p("userid"));
            } else {
                String q = r.p("mobile").trim();
                int flag = 1;
                u = s.byMobile.get(q);
                if (u == null) {
                    flag = 2;
                    for (State.User x : s.users.values()) if (x.nickyname.equals(q)) u = x;
                }
                if (u == null) throw fail("用户不存在");
                if (u != me && "0".equals(u.flags[flag])) {
                    throw fail(flag == 1 ? "对方已关闭通过手机号查找" : "对方已关闭通过专信号查找");
                }
            }
            return s.userMap(me, u);
        });
        on.put(Url.SAVENICK, r -> {
            State.User me = r.me();
            String nick = r.p("nickyname").trim();
            if (nick.isEmpty()) throw fail("专信号不能为空");
            for (State.User x : s.users.values()) if (x != me && x.nickyname.equals(nick)) throw fail("该专信号已被使用");
            me.nickyname = nick;
            return r.ok("更新成功");
        });
        on.put(Url.SAVESIGN, r -> {
            r.me().signature = r.p("sign").trim();
            return r.ok("更新成功");
        });
        on.put(Url.SETADDTYPE, r -> {
            State.User me = r.me();
            int ctype = r.i("ctype");
            String data = r.p("data");
            if (ctype < 1 || ctype > 6 || !data.matches("[01]")) throw fail("参数错误");
            me.flags[ctype - 1] = data;
            return m();
        });

        // ---- friends ----
        on.put(Url.MEMBER_ADDFRIENDS, r -> {
            State.User me = r.me(), u = s.user(r.p("f_userid"));
            if (u == me) throw fail("不能添加自己为好友");
            if (me.friends.containsKey(u.id)) throw fail("对方已经是你的好友");
            if (u.blocks.contains(me.id)) throw fail("对方拒绝添加你为好友");
            // the way of adding, when the caller names it (AddType 2..6), must be open
            String way = r.p("type");
            if (way.matches("[2-6]") && "0".equals(u.flags[Integer.parseInt(way) - 1])) throw fail("由于对方隐私设置，无法通过此方式添加");
            me.blocks.remove(u.id);
            if (me.requests.remove(u.id) != null || "0".equals(u.flags[0])) {
                me.friends.put(u.id, "");
                u.friends.put(me.id, "");
                u.requests.remove(me.id);
                r.mes = "已添加为好友";
            } else {
                u.requests.put(me.id, r.p("message"));
                s.text("PRIVATE", me.id, u.id, r.p("message"));
                r.mes = "好友申请已发出";
            }
            return m();
        });
        on.put(Url.MEMBER_DELFRIENDS, r -> {
            State.User me = r.me(), u = s.user(r.p("f_userid"));
            if (me.friends.remove(u.id) == null) throw fail("对方不是你的好友");
            u.friends.remove(me.id);
            return r.ok("删除成功");
        });
        // test hook (a test's own call, never the app's): no call of the app adds a favourite
        on.put("test/addCollect", r -> {
            Map<String, Object> c = m("id", s.nextId(), "ctype", r.i("ctype"), "image_url", r.p("image_url"), "content", r.p("content"),
                    "showtime", s.showTime(s.now()));
            r.me().collects.add(c);
            return m("id", c.get("id"));
        });
        on.put(Url.ADDFRIENDDESC, r -> {
            State.User me = r.me(), u = s.user(r.p("f_userid"));
            if (!me.friends.containsKey(u.id)) throw fail("对方不是你的好友");
            me.friends.put(u.id, r.p("remarks").trim());
            return r.ok("备注成功");
        });
        on.put("app/member/friendList", r -> {
            State.User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (String id : me.friends.keySet()) {
                State.User u = s.users.get(id);
                rows.add(m("userid", u.id, "f_userid", u.id, "username", u.username, "image_url", u.image, "remarks", me.friends.get(id),
                        "mobile", u.mobile, "nickyname", u.nickyname, "signature", u.signature));
            }
            return list(rows);
        });

        // ---- block list ----
        on.put(Url.ADDBLOCK, r -> {
            State.User me = r.me(), u = s.user(r.p("f_userid"));
            if (u == me) throw fail("不能拉黑自己");
            me.blocks.add(u.id);
            return r.ok("已加入黑名单");
        });
        on.put(Url.REMOVEBLOCK, r -> {
            r.me().blocks.remove(r.p("fid").isEmpty() ? r.p("f_userid") : r.p("fid"));
            return r.ok("已移出黑名单");
        });
        on.put(Url.BLOCKLIST, r -> {
            List<Object> rows = new ArrayList<>();
            for (String id : newestFirst(new ArrayList<>(r.me().blocks))) {
                State.User u = s.users.get(id);
                rows.add(m("f_userid", u.id, "username", u.username, "image_url", u.image));
            }
            return list(r.page(rows));
        });

        // ---- favourites ----
        on.put(Url.COLLECTLIST, r -> list(r.page(newestFirst(r.me().collects))));
        on.put(Url.REMOVECOLLECT, r -> {
            if (!r.me().collects.removeIf(c -> c.get("id").equals(r.p("id")))) throw fail("收藏不存在");
            return r.ok("删除成功");
        });

        // ---- shared services ----
        on.put(Url.INDEX_GETFINDINFO, r -> m("title", "专信发现", "url", b.baseUrl() + "Public/find.html",
                "image_url", s.img("find/banner"), "type", 1));
        on.put(Url.INDEX_GETVIMG, r -> m("image_url", s.img("vimg/" + s.rnd.nextInt(1000))));
        on.put("app/index/version", r -> m("version", 1, "url", b.baseUrl() + "Public/zhuanxin.apk", "des", "当前最新版本"));
    }
}
