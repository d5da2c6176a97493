/*
 * Registers the group routes on the server's route map; each handler resolves the caller through
 * r.me() and the group through State's group or member lookups, which throw fail(...) for an
 * unknown group or a non-member, then changes the shared Group in place.
 */
package backend;

import java.util.*;

import pellera.com.baselibrary.constant.Constant.Url;

import static backend.BackendServer.*;

/**
 * Backend stand-in (see BackendServer), groups: create, info, members, managers, owner transfer,
 * mute-all, permission switches, joining by QR code and invitations (a plain member's invitation
 * waits for the owner when allow_invit_check is on: the owner gets an RC:GroupAuthMsg).
 */
final class GroupApi {

    static void register(BackendServer b) {
        State s = b.s;
        Map<String, BackendServer.Handler> on = b.routes;

        on.put("app/group/createGroup", r -> {
            State.User me = r.me();
            String name = r.p("name").trim();
            if (name.isEmpty()) throw fail("群名称不能为空");
            List<String> ids = ids(s, r.p("f_userids"));
            ids.remove(me.id);
            if (ids.isEmpty()) throw fail("请选择群成员");
            State.Group g = new State.Group();
            g.gid = s.nextId();
            g.name = name;
            g.image = s.img("group/" + g.gid);
            g.owner = me.id;
            g.ctime = s.now();
            g.members.add(me.id);
            g.members.addAll(ids);
            s.groups.put(g.gid, g);
            r.mes = "创建成功";
            return m("group_id", g.gid);
        });
        on.put(Url.GROUPINFO, r -> {
            State.User me = r.me();
            State.Group g = s.group(r.p("group_id"));
            State.User owner = s.users.get(g.owner);
            return m("gid", g.gid, "group_name", g.name, "image_url", g.image, "userid", g.owner, "owner", g.owner,
                    "username", owner.username, "mobile", owner.mobile, "ctime", String.valueOf(g.ctime / 1000), "status", "1",
                    "is_manage", s.isAdmin(g, me) ? "1" : "0", "can_say", g.canSay, "group_notice", "", "groupNums", g.members.size(),
                    "allow_up_owner", g.set[0], "allow_invit", g.set[1], "allow_see", g.set[2], "allow_invit_check", g.set[3], "open_qcode", g.set[4]);
        });
        BackendServer.Handler members = r -> {
            State.User me = r.me();
            State.Group g = s.member(r.p("gid").isEmpty() ? r.p("group_id") : r.p("gid"), me);
            List<Object> rows = new ArrayList<>();
            for (String id : g.members) {
                State.User u = s.users.get(id);
                rows.add(m("userid", id, "username", s.name(me, u), "image_url", u.image, "is_manage", g.managers.contains(id) ? "1" : "0",
                        "owner", g.owner, "gid", g.gid));
            }
            return rows;
        };
        on.put(Url.MEMBER_GROUPLIST, members);
        on.put("app/group/groupMember", members);

        on.put(Url.MEMBER_SETGROUPMANAGE, r -> {
            State.Group g = owned(s, r);
            String id = r.p("userid");
            if (!g.members.contains(id) || g.owner.equals(id)) throw fail("只能设置群成员为管理员");
            if ("2".equals(r.p("ctype"))) g.managers.add(id);
            else g.managers.remove(id);
            return m();
        });
        on.put(Url.MEMBER_GROUPTRANSFER, r -> {
            State.Group g = owned(s, r);
            String id = r.p("f_userid");
            if (!g.members.contains(id) || g.owner.equals(id)) throw fail("只能转让给其他群成员");
            g.owner = id;
            g.managers.remove(id);
            return r.ok("转让成功");
        });
        on.put(Url.FORBIDGROUP, r -> {
            State.User me = r.me();
            State.Group g = s.member(r.p("group_id"), me);
            if (!s.isAdmin(g, me)) throw fail("只有群主或管理员可以设置禁言");
            g.canSay = "0".equals(r.p("can_say")) ? 0 : 1;
            return m();
        });
        on.put(Url.MEMBER_UPGROUPSET, r -> {
            State.User me = r.me();
            State.Group g = s.member(r.p("group_id"), me);
            int ctype = r.i("ctype");
            if (ctype < 1 || ctype > 5 || !r.p("status").matches("[01]")) throw fail("参数错误");
            if (ctype >= 4 ? !g.owner.equals(me.id) : !s.isAdmin(g, me)) throw fail("你没有权限修改该设置");
            g.set[ctype - 1] = r.p("status");
            return m();
        });
        on.put(Url.JOINGROUP, r -> {
            State.User me = r.me();
            State.Group g = s.group(r.p("gid"));
            if (!"1".equals(g.set[4])) throw fail("群主已关闭二维码进群");
            if (!g.members.add(me.id)) throw fail("你已经在群里了");
            return r.ok("加入成功");
        });
        on.put(Url.MEMBER_ADDTOGROUP, r -> {
            State.User me = r.me();
            State.Group g = s.member(r.p("group_id"), me);
            List<String> ids = ids(s, r.p("f_userids"));
            ids.removeAll(g.members);
            if (ids.isEmpty()) throw fail("所选用户已在群中");
            if (!s.isAdmin(g, me)) {
                if (!"1".equals(g.set[1])) throw fail("群主已关闭群成员邀请");
                if ("1".equals(g.set[3])) {
                    List<Object> invite = new ArrayList<>();
                    for (String id : ids) {
                        State.User u = s.users.get(id);
                        invite.add(m("name", u.username, "userId", u.id, "portraitUri", u.image));
                    }
                    String content = GSON.toJson(m("message", me.username + "想邀请" + ids.size() + "位朋友加入群聊", "imgUrl", me.image,
                            "inviteList", GSON.toJson(m("inviteList", invite)), "sendUserName", me.username,
                            "isBurnAfterRead", false, "burnDuration", 0));
                    s.post("GROUP", me.id, g.gid, "RC:GroupAuthMsg", content, Collections.singleton(g.owner));
                    return r.ok("邀请已发送，等待群主确认");
                }
            }
            g.members.addAll(ids);
            return r.ok("邀请成功");
        });
    }

    /** Existing user ids from "a,b,c". */
    private static List<String> ids(State s, String csv) {
        List<String> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim())) ids.add(s.user(id.trim()).id);
        }
        return ids;
    }

    private static State.Group owned(State s, BackendServer.Req r) {
        State.User me = r.me();
        State.Group g = s.member(r.p("group_id"), me);
        if (!g.owner.equals(me.id)) throw fail("只有群主可以操作");
        return g;
    }
}
