/*
 * Runs an in-process HTTP server on a free loopback port for each test and points the static
 * Constant.HOST at it, putting the old value back afterwards. The server records what each request
 * carried; the shared callback records the reply and the thread it ran on. awaitAnswer pumps the
 * main looper until the callback has fired, so each test makes one ApiClient call, waits, and then
 * compares both the callback's result and what the server saw.
 */
package pellera.com.baselibrary.utils;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Requests against a local HTTP server standing in for the backend at Constant.HOST. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Every request gets this same body, so the callback's string is compared to it directly.
     */
    private static final String REPLY = "{\"code\":10000,\"mes\":\"成功\"}";

    private HttpServer server;
    private String host;
    /** what the server got: method, path, content type, and the form of the body or query */
    private volatile String method, path, contentType;
    private volatile Map<String, String> form;
    /** onSuccess's body, or "onError", and the thread it came on */
    private volatile String answer;
    /**
     * These fields are volatile because the server's handler thread and the callback write them
     * while the test thread polls and reads them.
     */
    private volatile Thread answerThread;

    private final ApiClient.CallBack callBack = new ApiClient.CallBack() {
        @Override
        public void onSuccess(String body) {
            answerThread = Thread.currentThread();
            answer = body;
        }

        @Override
        public void onError() {
            answerThread = Thread.currentThread();
            answer = "onError";
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // A GET carries its form in the raw query, any other method in the body.
            String raw = "GET".equals(method) ? exchange.getRequestURI().getRawQuery()
                    : ACacheX.readString(exchange.getRequestBody());
            form = parseForm(raw);
            byte[] reply = REPLY.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        host = Constant.HOST;
        Constant.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        Constant.HOST = host;
    }

    /**
     * Splits on & and then at each pair's first =, URL-decoding both sides: user_token=a%26b%3Dc+d
     * gives user_token -> a&b=c d, so the values come back whole only if the client encoded them.
     */
    private static Map<String, String> parseForm(String raw) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        // The token holds &, = and a space and remarks is non-ASCII, so matching the server's
        // decoded form shows that the client encodes such values in UTF-8.
        params.put("user_token", "a&b=c d");
        params.put("remarks", "老王");
        return params;
    }

    /**
     * Up to 500 rounds of 10 ms, about five seconds, each idling the main looper so that a
     * callback posted there can run.
     */
    private String awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", answer);
        assertSame(Looper.getMainLooper().getThread(), answerThread);
        return answer;
    }

    @Test
    public void postSendsTheFormAndBringsTheBodyToTheMainThread() throws Exception {
        ApiClient.post(RuntimeEnvironment.getApplication(), new OkObject(params(), Constant.Url.ADDFRIENDDESC), callBack);
        assertEquals(REPLY, awaitAnswer());
        assertEquals("POST", method);
        assertEquals("/app/member/addFriendDesc", path);
        assertEquals("application/x-www-form-urlencoded", contentType);
        assertEquals(params(), form);
    }

    @Test
    public void postFromAWorkerThreadStillAnswersOnTheMainThread() throws Exception {
        // The call starts and returns on the worker, which is joined before waiting; the test
        // still expects the answer on the main looper's thread.
        Thread worker = new Thread(() -> ApiClient.post(RuntimeEnvironment.getApplication(),
                new OkObject(params(), Constant.Url.CHECKPAYPWD), callBack));
        worker.start();
        worker.join();
        assertEquals(REPLY, awaitAnswer());
        assertEquals("/app/member/checkPayPwd", path);
    }

    @Test
    public void getSendsTheParamsAsAQuery() throws Exception {
        ApiClient.get(RuntimeEnvironment.getApplication(), new OkObject(params(), Constant.Url.INDEX_GETVIMG), callBack);
        assertEquals(REPLY, awaitAnswer());
        assertEquals("GET", method);
        assertEquals("/app/index/getVimg", path);
        assertEquals(params(), form);
    }

    @Test
    public void onErrorWhenNothingListens() throws Exception {
        // The port from freePort was just closed, so nothing listens there and the connection
        // fails.
        Constant.HOST = "http://127.0.0.1:" + freePort() + "/";
        ApiClient.post(RuntimeEnvironment.getApplication(), new OkObject(params(), Constant.Url.ADDFRIENDDESC), callBack);
        assertEquals("onError", awaitAnswer());
    }

    @Test
    public void postAcacheAnswersWithTheCachedReplyWhenTheServerIsGone() throws Exception {
        OkObject group = new OkObject(params(), Constant.Url.GROUPINFO);
        ApiClient.postAcache(RuntimeEnvironment.getApplication(), group, callBack);
        assertEquals(REPLY, awaitAnswer());
        // Cleared so the second wait sees the second callback, not the first.
        answer = null;
        // With the server now unreachable, the test expects postAcache to answer with the reply it
        // cached from the first call.
        Constant.HOST = "http://127.0.0.1:" + freePort() + "/";
        ApiClient.postAcache(RuntimeEnvironment.getApplication(), group, callBack);
        assertEquals(REPLY, awaitAnswer());
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
