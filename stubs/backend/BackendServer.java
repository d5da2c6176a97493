package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own HTTP backend (Constant.HOST: every Constant.Url.* call ApiClient posts,
 * and SealAction's app/index/version and app/group/groupMember) and for the IM server's message
 * relay (ImRelay). Listens on loopback, keeps its state in memory and computes every reply from it.
 * Start: {@code java -cp <classes>:<gson.jar> backend.BackendServer 127.0.0.1 8090} (README,
 * "Replacement server"); tests: {@link #start(String, int, PrintStream)}.
 * Replies are HTTP 200 with {"code","mes","data"}: 10000 success, 20000 unknown or missing
 * user_token, 10001 refused with the message the screen shows.
 * Stand-in parts, logged to its PrintStream:
 * - SMS delivery (login and pay-password codes, the bank's card-binding and top-up codes) prints
 * "SMS to 13800000001: code 123456".
 * - Top-up orders (bank quick pay, Alipay, WeChat Pay) are created and stay unpaid; withdrawal
 * payouts stay pending.
 * - Images under Public/ are plain PNGs drawn on request.
 * Test hooks (a test's own calls, never the app's):
 * - test/markPaid order_no: marks a top-up order paid and credits the balance with its ledger row.
 * - test/advanceClock seconds: moves the server clock on, e.g. to expire red packets (24 h).
 * - test/addCollect user_token, ctype (0 image, 1 text), image_url, content: adds a favourite,
 * since nothing in the app adds one.
 */
public class BackendServer {

    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: its code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String mes) {
            super(mes);
            this.code = code;
        }
    }

    /** One request: its form and query parameters, and the message of a successful reply. */
    class Req {
        final Map<String, String> params;
        String mes = "操作成功";

        Req(Map<String, String> params) {
            this.params = params;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + key);
            }
        }

        Object ok(String mes) {
            this.mes = mes;
            return m();
        }

        /** The caller, from user_token; 20000 when it is missing or unknown. */
        State.User me() {
            State.User u = s.byToken.get(p("user_token"));
            if (u == null) throw new Fail(20000, "登录已失效，请重新登录");
            return u;
        }

        /** One 1-based page of 10 from a list already in display order. */
        <T> List<T> page(List<T> all) {
            int page = p("page").isEmpty() ? 1 : Math.max(1, i("page"));
            int from = Math.min(all.size(), (page - 1) * 10);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final State s;
    final Map<String, Handler> routes = new HashMap<>();
    final PrintStream log;
    private final HttpServer http;

    private BackendServer(String host, int port, PrintStream log) throws IOException {
        this.log = log;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        s = new State(this);
        MemberApi.register(this);
        GroupApi.register(this);
        WalletApi.register(this);
        ImRelay.register(this);
        http.createContext("/", this::serve);
        http.start();
        log.println("backend listening on " + baseUrl());
    }

    /** Starts on host:port (port 0 takes a free one), logging to log. */
    public static BackendServer start(String host, int port, PrintStream log) throws IOException {
        return new BackendServer(host, port, log);
    }

    /** "http://127.0.0.1:PORT/", the value for Constant.HOST. */
    public String baseUrl() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8090, System.out);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        byte[] file = s.files.get(path);
        if (file != null) {
            out = file;
            type = "application/octet-stream";
        } else if (path.startsWith("Public/")) {
            if (path.endsWith(".png")) {
                out = png(path);
                type = "image/png";
            } else {
                out = ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        } else {
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            Map<String, Object> env = new LinkedHashMap<>();
            synchronized (s) {
                Req r = new Req(params);
                Object data;
                s.expirePackets();
                try {
                    Handler h = routes.get(path);
                    if (h == null) throw fail("没有这个接口：" + path);
                    data = h.handle(r);
                    env.put("code", 10000);
                    env.put("mes", r.mes);
                } catch (Fail f) {
                    env.put("code", f.code);
                    env.put("mes", f.getMessage());
                    data = m();
                } catch (RuntimeException e) {
                    env.put("code", 10001);
                    env.put("mes", "请求有误：" + e);
                    data = m();
                }
                env.put("data", data);
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
            log.println(ex.getRequestMethod() + " /" + path + " -> " + env.get("code") + " " + env.get("mes"));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** A 300x150 PNG in a colour taken from its path, with a lighter square (the captcha's piece). */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode();
        g.setColor(new Color(h & 0xffffff));
        g.fillRect(0, 0, 300, 150);
        g.setColor(new Color((h & 0xffffff) | 0x808080));
        g.fillRect(60 + Math.abs(h % 160), 45, 60, 60);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    // ---- helpers shared by the areas ----

    static Fail fail(String mes) {
        return new Fail(10001, mes);
    }

    /** An ordered JSON object from key, value, key, value... */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> list(List<?> rows, Object... more) {
        Map<String, Object> map = m(more);
        map.put("list", rows);
        return map;
    }

    static <T> List<T> newestFirst(List<T> rows) {
        List<T> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** Cents as a yuan number with two decimals, e.g. 1250 -> 12.50. */
    static BigDecimal yuan(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    /** A positive yuan amount with at most two decimals ("5.0", "12.34") in cents. */
    static long cents(String yuan) {
        try {
            BigDecimal v = new BigDecimal(yuan.trim()).stripTrailingZeros();
            if (v.signum() > 0 && v.scale() <= 2) return v.movePointRight(2).longValueExact();
        } catch (RuntimeException ignored) {
        }
        throw fail("金额不正确");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
