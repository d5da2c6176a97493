/*
 * Registers the wallet routes; money is kept as long cents and moved through State.move, which
 * refuses an overdraft and adds a ledger row, while transfers, orders, cards and withdrawal times
 * live in maps local to register and so exist only as long as these handlers.
 */
package backend;

import java.util.*;

import pellera.com.baselibrary.constant.Constant.Url;

import static backend.BackendServer.*;

/**
 * Backend stand-in (see BackendServer), the wallet: pay password, balance and ledger, red packets,
 * transfers, withdrawals, bank cards and top-ups. The bank, Alipay and WeChat Pay parts are plain
 * stand-ins: orders stay unpaid until a test calls test/markPaid; card binding and the bank
 * top-up "send" their SMS code to the log.
 */
final class WalletApi {

    static class Packet {
        String rid, sender, gid = "", fuserid = "", meno;
        int type, nums, status = 1;
        long total, ctime;
        final List<Share> shares = new ArrayList<>();
    }

    /** status 1 open, 2 taken, 3 expired */
    static class Share {
        long amount, ctime;
        int status = 1;
        String userid = "";
    }

    static class Transfer {
        String tid, from, to, status = "0";
        long amount, ctime, etime;
    }

    static class Order {
        String no, userid, code;
        long amount;
        boolean paid;
    }

    static class Card {
        String id, userid, bankNo, realname, mobile, code;
        boolean bound;
    }

    static final int TX_DAILY = 3;
    static final long TX_MIN = 1000, TX_MAX = 500000, SHARE_MAX = 20000;

    static void register(BackendServer b) {
        State s = b.s;
        Map<String, BackendServer.Handler> on = b.routes;
        Map<String, Transfer> transfers = new LinkedHashMap<>();
        Map<String, Order> orders = new LinkedHashMap<>();
        Map<String, Card> cards = new LinkedHashMap<>();
        /** userid -> times of today's and earlier withdrawals */
        Map<String, List<Long>> withdrawals = new LinkedHashMap<>();

        // ---- pay password ----
        on.put(Url.ISSETPAYPASS, r -> {
            if (r.me().payHash == null) throw fail("未设置支付密码");
            return m();
        });
        on.put(Url.CHECKPAYPWD, r -> {
            State.User me = r.me();
            s.checkPay(me, r.p("paypwd"));
            me.payCheckedAt = s.now();
            return m();
        });
        on.put(Url.UPPAYPWD, r -> {
            State.User me = r.me();
            String pwd = r.p("newpwd").trim();
            if (!pwd.matches("\\d{6}")) throw fail("支付密码须为6位数字");
            s.checkSms(me.mobile, r.p("mobile_code"));
            r.mes = me.payHash == null ? "支付密码设置成功" : "支付密码修改成功";
            me.payHash = s.payHash(me, pwd);
            return m();
        });

        // ---- balance and ledger ----
        on.put(Url.INDEX, r -> {
            State.User me = r.me();
            Map<String, Object> index = s.userMap(me, me);
            index.put("cny", yuan(me.cny));
            index.put("is_open_balance", me.openBalance ? "1" : "0");
            index.put("moble", me.mobile);
            index.put("truename", me.truename);
            return index;
        });
        on.put(Url.app_member_accountRecord, r -> {
            List<Object> rows = new ArrayList<>();
            for (State.Row row : r.me().ledger) {
                if (r.p("dotype").matches("[12]") && !r.p("dotype").equals(String.valueOf(row.doType))) continue;
                rows.add(m("content", row.content, "addtime", s.showTime(row.time), "do_type", String.valueOf(row.doType), "money", yuan(row.money)));
            }
            return list(r.page(rows));
        });
        on.put(Url.MEMBER_MONEYRECORD, r -> {
            List<Object> rows = new ArrayList<>();
            for (State.Row row : r.me().ledger) {
                if ("refund".equals(row.kind)) rows.add(m("money", yuan(row.money), "showtime", s.showTime(row.time), "content", row.content));
            }
            return list(r.page(rows));
        });

        // ---- red packets ----
        on.put(Url.GETREDPACKET, r -> {
            State.User me = r.me(), to = null;
            s.checkPay(me, r.p("paypwd"));
            Packet p = new Packet();
            p.type = r.i("type");
            p.nums = r.i("nums");
            long amount = cents(r.p("amount"));
            if (p.type == 1) {
                to = s.user(r.p("fuserid"));
                if (!me.friends.containsKey(to.id)) throw fail("对方不是你的好友");
                if (to.blocks.contains(me.id) || me.blocks.contains(to.id)) throw fail("对方在黑名单中，无法发红包");
                if (p.nums != 1) throw fail("单聊红包只能发1个");
                p.fuserid = to.id;
            } else if (p.type == 2 || p.type == 3) {
                p.gid = s.member(r.p("gid"), me).gid;
            } else {
                throw fail("红包类型错误");
            }
            if (p.nums < 1 || p.nums > 100) throw fail("红包个数须在1到100之间");
            p.total = p.type == 3 ? amount : amount * p.nums;
            if (p.total < p.nums) throw fail("单个红包金额不可低于0.01元");
            if (p.total > SHARE_MAX * p.nums) throw fail("单个红包金额不可超过200元");
            s.move(me, p.total, 2, "rp_send", p.type == 1 ? "发红包给" + s.name(me, to) : "发群红包");
            long left = p.total;
            for (int i = 0; i < p.nums; i++) {
                int k = p.nums - i;
                long share = p.type == 3 ? left : p.total / p.nums;
                if (p.type == 3 && k > 1) {
                    // random, at least 0.01 each and at most 200, never more than twice the mean left
                    long lo = Math.max(1, left - SHARE_MAX * (k - 1));
                    long hi = Math.max(lo, Math.min(Math.min(SHARE_MAX, left - (k - 1)), 2 * left / k));
                    share = lo + (long) (s.rnd.nextDouble() * (hi - lo + 1));
                }
                Share sh = new Share();
                sh.amount = share;
                left -= share;
                p.shares.add(sh);
            }
            p.rid = s.nextId();
            p.sender = me.id;
            p.meno = r.p("rpmeno");
            p.ctime = s.now();
            s.packets.put(p.rid, p);
            String content = GSON.toJson(m("des", p.meno, "imgUrl", me.image, "sendUserId", me.id, "sendUserName", me.username,
                    "redId", p.rid, "type", p.type, "status", 0));
            s.post(p.type == 1 ? "PRIVATE" : "GROUP", me.id, p.type == 1 ? p.fuserid : p.gid, "RC:RedBagMsg", content, null);
            r.mes = "红包已发出";
            return m("rid", p.rid, "amount", yuan(p.total), "nums", p.nums, "type", p.type);
        });
        on.put(Url.GETRPINFO, r -> {
            State.User me = r.me();
            Packet p = packet(s, r.p("rpid"), me);
            List<Object> rows = new ArrayList<>();
            long last = 0;
            boolean allTaken = true;
            for (Share sh : p.shares) {
                State.User u = s.users.get(sh.userid);
                rows.add(m("amount", yuan(sh.amount), "status", sh.status, "userid", sh.userid, "username", u == null ? "" : s.name(me, u),
                        "image_url", u == null ? "" : u.image, "ctime", String.valueOf((sh.status == 2 ? sh.ctime : p.ctime) / 1000)));
                last = Math.max(last, sh.ctime);
                allTaken &= sh.status == 2;
            }
            long secs = (last - p.ctime) / 1000;
            return list(rows, "datediff", allTaken ? String.valueOf(secs) : "",
                    "timezw", !allTaken ? "" : secs < 60 ? secs + "秒" : secs < 3600 ? secs / 60 + "分钟" : secs / 3600 + "小时");
        });
        on.put(Url.BETRED, r -> {
            State.User me = r.me();
            Packet p = packet(s, r.p("rid"), me);
            if (p.type == 1 && !p.fuserid.equals(me.id)) throw fail("无权领取");
            Share open = null;
            for (Share sh : p.shares) {
                if (sh.userid.equals(me.id)) throw fail("你已经领过这个红包了");
                if (open == null && sh.status == 1) open = sh;
            }
            if (p.status == 3) throw fail("红包已过期");
            if (open == null) throw fail("手慢了，红包派完了");
            open.status = 2;
            open.userid = me.id;
            open.ctime = s.now();
            int isLast = p.shares.indexOf(open) == p.nums - 1 ? 1 : 0;
            if (isLast == 1) p.status = 2;
            s.move(me, open.amount, 1, "rp_grab", "领取" + s.name(me, s.users.get(p.sender)) + "的红包");
            r.mes = "领取成功";
            return m("is_last", isLast, "amount", yuan(open.amount));
        });
        on.put(Url.GETRPHIS, r -> {
            State.User me = r.me();
            List<Object> rows = new ArrayList<>();
            long sum = 0;
            for (Packet p : newestFirst(new ArrayList<>(s.packets.values()))) {
                for (Share sh : p.shares) {
                    if (!sh.userid.equals(me.id)) continue;
                    sum += sh.amount;
                    rows.add(m("username", s.name(me, s.users.get(p.sender)), "gid", p.gid,
                            "amount", yuan(sh.amount), "ctime", String.valueOf(sh.ctime / 1000)));
                }
            }
            return list(r.page(rows), "count", rows.size(), "total_amount", yuan(sum).toString());
        });
        on.put(Url.GETMYRPHIS, r -> {
            State.User me = r.me();
            List<Object> rows = new ArrayList<>();
            long sum = 0;
            for (Packet p : newestFirst(new ArrayList<>(s.packets.values()))) {
                if (!p.sender.equals(me.id)) continue;
                sum += p.total;
                rows.add(m("type", p.type, "gid", p.gid, "status", String.valueOf(p.status), "counts", p.nums,
                        "amount", yuan(p.total), "ctime", String.valueOf(p.ctime / 1000)));
            }
            return list(r.page(rows), "count", rows.size(), "total_amount", yuan(sum).toString());
        });

        // ---- transfers: status "0" waiting, "1" received ----
        on.put(Url.DOTRANSFER, r -> {
            State.User me = r.me(), to = s.user(r.p("fuserid"));
            s.checkPay(me, r.p("paypwd"));
            if (to == me) throw fail("不能转账给自己");
            if (to.blocks.contains(me.id) || me.blocks.contains(to.id)) throw fail("对方在黑名单中，无法转账");
            Transfer t = new Transfer();
            t.amount = cents(r.p("amount"));
            s.move(me, t.amount, 2, "transfer_out", "转账给" + s.name(me, to));
            t.tid = s.nextId();
            t.from = me.id;
            t.to = to.id;
            t.ctime = s.now();
            transfers.put(t.tid, t);
            r.mes = "转账成功";
            return m("tid", t.tid);
        });
        on.put(Url.GETTRANINFO, r -> tranInfo(transfer(transfers, r)));
        on.put(Url.ACCEPTTRANS, r -> {
            Transfer t = transfer(transfers, r);
            State.User me = r.me();
            if (!t.to.equals(me.id)) throw fail("只有收款人可以收款");
            if ("1".equals(t.status)) throw fail("该转账已收款");
            t.status = "1";
            t.etime = s.now();
            s.move(me, t.amount, 1, "transfer_in", "收到" + s.name(me, s.users.get(t.from)) + "的转账");
            r.mes = "收款成功";
            return tranInfo(t);
        });
        on.put(Url.GETMYTRANSHIS, r -> {
            State.User me = r.me();
            boolean sent = !"2".equals(r.p("type"));
            List<Object> rows = new ArrayList<>();
            for (Transfer t : newestFirst(new ArrayList<>(transfers.values()))) {
                if (!(sent ? t.from : t.to).equals(me.id)) continue;
                rows.add(m("username", s.name(me, s.users.get(sent ? t.to : t.from)), "ctime", t.ctime / 1000,
                        "amount", yuan(t.amount), "type", sent ? 1 : 2));
            }
            return list(r.page(rows));
        });

        // ---- withdrawals ----
        on.put(Url.app_member_txconfig, r -> {
            State.User me = r.me();
            int had = today(s, withdrawals, me);
            return m("mytx_fee", "0.6", "mytx_num", String.valueOf(TX_DAILY), "can_num", TX_DAILY - had, "had_num", had,
                    "mytx_min", yuan(TX_MIN).toString(), "mytx_max", yuan(TX_MAX).toString(), "balance", yuan(me.cny).toString(),
                    "had_bind_alipay", me.alipay == null ? 0 : 1);
        });
        on.put(Url.app_member_lttxUp, r -> {
            State.User me = r.me();
            long num = cents(r.p("num"));
            String ctype = r.p("ctype"), to;
            if ("4".equals(ctype)) {
                Card c = cards.get(r.p("bind_id"));
                if (c == null || !c.bound || !c.userid.equals(me.id)) throw fail("请选择提现银行卡");
                if (me.payCheckedAt < 0 || s.now() - me.payCheckedAt > 5 * 60 * 1000L) throw fail("请先验证支付密码");
                to = "银行卡尾号" + c.bankNo.substring(c.bankNo.length() - 4);
            } else if ("3".equals(ctype)) {
                if (me.alipay == null) throw fail("请先授权支付宝");
                to = "支付宝";
            } else if ("2".equals(ctype) && !r.p("realname").trim().isEmpty() && r.p("bankcard").trim().length() >= 4) {
                String no = r.p("bankcard").trim();
                to = "银行卡尾号" + no.substring(no.length() - 4);
            } else {
                throw fail("请选择提现银行卡");
            }
            if (num < TX_MIN || num > TX_MAX) throw fail("单笔提现金额须在" + yuan(TX_MIN) + "到" + yuan(TX_MAX) + "元之间");
            if (today(s, withdrawals, me) >= TX_DAILY) throw fail("今日提现次数已用完");
            long fee = Math.max(100, (num * 6 + 999) / 1000);
            s.move(me, num, 2, "withdraw", "提现到" + to + "（手续费" + yuan(fee) + "元，到账" + yuan(num - fee) + "元）");
            me.payCheckedAt = -1;
            withdrawals.computeIfAbsent(me.id, k -> new ArrayList<>()).add(s.now());
            r.mes = "申请提现成功";
            return m("amount", yuan(num), "fee", yuan(fee));
        });
        on.put(Url.app_pay_alipayAuthorize, r -> {
            State.User me = r.me();
            return m("param", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + me.id + "&sign=" + md5("auth" + me.id), "target_id", me.id);
        });
        on.put(Url.app_pay_saveAuthorize, r -> {
            State.User me = r.me();
            if (r.p("code").trim().isEmpty()) throw fail("支付宝授权失败");
            me.alipay = r.p("code");
            return r.ok("授权成功");
        });

        // ---- bank cards (the bank's part is a stand-in) ----
        on.put(Url.app_pay_myBank, r -> {
            State.User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Card c : cards.values()) {
                if (c.bound && c.userid.equals(me.id)) rows.add(m("id", c.id, "bank_no", c.bankNo, "realname", c.realname));
            }
            return list(rows);
        });
        on.put(Url.index_getUserbanktype, r -> {
            r.me();
            List<Object> banks = new ArrayList<>();
            for (String t : Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行")) banks.add(m("title", t));
            return banks;
        });
        on.put(Url.app_pay_openAccount, r -> {
            State.User me = r.me();
            if (r.p("acctname").trim().isEmpty() || r.p("idno").trim().isEmpty()) throw fail("请填写姓名和身份证号");
            me.truename = r.p("acctname").trim();
            me.openBalance = true;
            return r.ok("开户成功");
        });
        on.put(Url.app_pay_bingBank, r -> {
            State.User me = r.me();
            String no = r.p("acctno").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw fail("银行卡号不正确");
            if (!r.p("mobile").trim().matches("1\\d{10}")) throw fail("手机号格式不正确");
            Card c = card(s, me, null, r.p("acctname"), r.p("mobile"), no);
            cards.put(c.id, c);
            c.code = s.code(c.mobile);
            r.mes = "验证码已发送";
            return m("bind_id", c.id);
        });
        on.put(Url.app_pay_bankBankConfirm, r -> {
            State.User me = r.me();
            Card c = cards.get(r.p("bind_id"));
            if (c == null || !c.userid.equals(me.id) || c.bound) throw fail("绑卡申请不存在");
            if (!c.code.equals(r.p("smscode").trim())) throw fail("验证码错误");
            c.bound = true;
            return r.ok("绑定成功");
        });
        on.put(Url.EDITBANK, r -> {
            State.User me = r.me();
            String no = r.p("bankcard").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw fail("银行卡号不正确");
            Card old = cards.get(r.p("id"));
            s.checkSms(r.p("mobile").trim(), r.p("yzm"));
            Card c = card(s, me, old != null && old.userid.equals(me.id) ? old.id : null, r.p("name"), r.p("mobile"), no);
            c.bound = true;
            cards.put(c.id, c);
            return r.ok("添加成功");
        });
        on.put(Url.app_pay_unbind, r -> {
            State.User me = r.me();
            Card c = cards.get(r.p("bind_id"));
            if (c == null || !c.userid.equals(me.id)) throw fail("银行卡不存在");
            cards.remove(c.id);
            return r.ok("解绑成功");
        });

        // ---- top-up: orders stay unpaid until test/markPaid ----
        on.put(Url.app_pay_appPay, r -> {
            State.User me = r.me();
            Card c = cards.get(r.p("bind_id"));
            if (c == null || !c.bound || !c.userid.equals(me.id)) throw fail("请选择银行卡");
            Order o = order(s, orders, me, r.p("amount"));
            o.code = s.code(c.mobile);
            return m("order_no", o.no);
        });
        on.put(Url.app_pay_topay, r -> {
            State.User me = r.me();
            Order o = orders.get(r.p("order_no"));
            if (o == null || !o.userid.equals(me.id)) throw fail("订单不存在");
            if (!r.p("smscode").trim().equals(o.code)) throw fail("验证码错误");
            if (!o.paid) throw fail("银行未确认支付，订单未支付");
            r.mes = "充值成功";
            return m("order_no", o.no);
        });
        on.put(Url.app_pay_saveOrder, r -> {
            State.User me = r.me();
            boolean ali = "1".equals(r.p("paytype"));
            if (!ali && !"2".equals(r.p("paytype"))) throw fail("请选择支付方式");
            Order o = order(s, orders, me, r.p("money"));
            if (ali) return "app_id=stand-in&out_trade_no=" + o.no + "&total_amount=" + yuan(o.amount) + "&subject=专信充值&sign=" + md5(o.no);
            String nonce = md5(o.no + s.now()).substring(0, 16), ts = String.valueOf(s.now() / 1000);
            return m("appid", "wxstandin", "partnerid", "stand-in", "prepayid", o.no, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", ts, "sign", md5(o.no + nonce + ts).toUpperCase());
        });

        // ---- test hooks ----
        on.put("test/markPaid", r -> {
            Order o = orders.get(r.p("order_no"));
            if (o == null) throw fail("订单不存在");
            if (o.paid) throw fail("订单已支付");
            o.paid = true;
            State.User u = s.users.get(o.userid);
            s.move(u, o.amount, 1, "recharge", "充值");
            return m("order_no", o.no, "amount", yuan(o.amount), "cny", yuan(u.cny));
        });
        on.put("test/advanceClock", r -> {
            s.clockOffset += r.i("seconds") * 1000L;
            s.expirePackets();
            return m("now", s.now());
        });
    }

    private static Packet packet(State s, String rid, State.User me) {
        Packet p = s.packets.get(rid);
        if (p == null) throw fail("红包不存在");
        boolean may = p.type == 1 ? p.sender.equals(me.id) || p.fuserid.equals(me.id) : s.groups.get(p.gid).members.contains(me.id);
        if (!may) throw fail("无权查看该红包");
        return p;
    }

    private static Transfer transfer(Map<String, Transfer> transfers, BackendServer.Req r) {
        State.User me = r.me();
        Transfer t = transfers.get(r.p("tid"));
        if (t == null || !t.from.equals(me.id) && !t.to.equals(me.id)) throw fail("转账不存在");
        return t;
    }

    private static Map<String, Object> tranInfo(Transfer t) {
        return m("tid", t.tid, "userid", t.from, "fuserid", t.to, "amount", yuan(t.amount).toString(), "status", t.status,
                "ctime", String.valueOf(t.ctime / 1000), "etime", t.etime == 0 ? "" : String.valueOf(t.etime / 1000));
    }

    private static int today(State s, Map<String, List<Long>> withdrawals, State.User u) {
        int n = 0;
        String day = s.showTime(s.now()).substring(0, 10);
        for (long t : withdrawals.getOrDefault(u.id, new ArrayList<>())) if (s.showTime(t).startsWith(day)) n++;
        return n;
    }

    private static Card card(State s, State.User me, String id, String name, String mobile, String no) {
        Card c = new Card();
        c.id = id == null ? s.nextId() : id;
        c.userid = me.id;
        c.realname = name.trim();
        c.mobile = mobile.trim();
        c.bankNo = no;
        return c;
    }

    private static Order order(State s, Map<String, Order> orders, State.User me, String amount) {
        Order o = new Order();
        o.no = "ZX" + s.now() + s.nextId();
        o.userid = me.id;
        o.amount = cents(amount);
        orders.put(o.no, o);
        return o;
    }
}
