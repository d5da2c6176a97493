/*
 * Tests the favourites list and its detail screen against the test backend, seeding each new user
 * with one text favourite and one image favourite. Helpers find the RecyclerView inside the
 * EasyRecyclerView, open a row's CollectDetailActivity from the intent the list queued, and tap an
 * item in the detail's title-bar popup. The last test puts a local HTTP proxy in front of the
 * backend by swapping Constant.HOST. The proxy fails the first request for page 2, and the test
 * checks that the retry asks for page 2 again.
 */
package cn.rongcloud.im.ui.newactivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.model.CollectList;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收藏: the list of my favourites (made by the server's test hook), the detail, delete and forward. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * Set in setUp and used by the tests to read the server's list as this user.
     */
    private Login me;

    @Before
    public void setUp() {
        TestBackend.start();
        me = TestBackend.loginNewUser();
        // Guards the seeding: the list must start empty, so the two favourites added below are the
        // only rows.
        assertTrue("a new user has none", TestBackend.call(Constant.Url.COLLECTLIST, "user_token", me.getUser_token()).contains("\"list\":[]"));
        // The second argument is the favourite's ctype: 1 is text and 0 is image, as the detail
        // and forward checks bear out.
        TestBackend.addCollect(me, 1, "收藏的文字");
        TestBackend.addCollect(me, 0, "collect");
    }

    private static RecyclerView rows(CollectActivity activity) {
        // The RecyclerView is the second child of the EasyRecyclerView's swipe-to-refresh layout.
        return (RecyclerView) ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getSwipeToRefresh().getChildAt(1);
    }

    /** The list with both favourites, then the detail of row position (0 the image, 1 the text). */
    private CollectDetailActivity openDetail(CollectActivity list, int position) {
        RecyclerView rows = rows(list);
        // Rows load asynchronously; waiting for exactly two rows makes the position argument
        // meaningful.
        TestBackend.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(position).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(CollectDetailActivity.class, detail).setup().get();
    }

    private static void tapInMenu(CollectDetailActivity detail, int item) {
        detail.findViewById(R.id.btn_right).performClick();
        // The title-bar button opens a PopupWindow, and Robolectric's latest popup is used to
        // reach the menu item.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
    }

    @Test
    public void deletesAFavourite() {
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
        CollectDetailActivity detail = openDetail(list, 1);
        assertEquals("收藏的文字", ((TextView) detail.findViewById(R.id.textContent)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.image).getVisibility());

        tapInMenu(detail, R.id.viewDel);
        TestBackend.waitFor(detail::isFinishing);
        RecyclerView rows = rows(list);
        // Once the text favourite is deleted, one row remains and it has view type 0, the image.
        // The server's list still holds one entry.
        TestBackend.waitFor(() -> rows.getChildCount() == 1);
        assertEquals(0, rows.getAdapter().getItemViewType(0));
        assertTrue(TestBackend.call(Constant.Url.COLLECTLIST, "user_token", me.getUser_token()).contains("\"list\":[{"));
    }

    @Test
    public void forwardsAFavourite() {
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
        CollectDetailActivity detail = openDetail(list, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.textContent).getVisibility());

        tapInMenu(detail, R.id.viewSend);
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReSendActivity.class.getName(), forward.getComponent().getClassName());
        // Forwarding hands ReSendActivity type 1, with the favourite itself as the serializable
        // bean1.
        assertEquals(1, forward.getIntExtra("type", 0));
        assertEquals(0, ((CollectList.ListBean) forward.getSerializableExtra("bean1")).getCtype());
    }

    /** Page 2 fails once: when the footer shows again it asks for page 2 again, not page 3. */
    @Test
    public void asksForTheSamePageAfterAFailedLoad() throws Exception {
        final List<String> pages = new ArrayList<>();
        String backend = Constant.HOST;
        HttpServer front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front.createContext("/", exchange -> {
            List<String> form = new ArrayList<>();
            // Reads the whole form body and flattens it into name, value, name, value and so on.
            // The name is the text before the first equals sign and the value is the text after
            // it, both URL-decoded.
            for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
                form.addAll(Arrays.asList(URLDecoder.decode(pair.replaceFirst("=.*", ""), "UTF-8"), URLDecoder.decode(pair.replaceFirst("[^=]*=", ""), "UTF-8")));
            }
            String page = form.get(form.indexOf("page") + 1);
            // add always returns true, so every request's page is recorded, and only the first
            // request for page 2 fails. For requests 1, 2, 2: page 1 passes. The first 2 has index
            // 1, equal to size minus 1, and fails. The second 2 still has index 1 against size
            // minus 1 = 2, so it is forwarded.
            boolean fail = pages.add(page) && page.equals("2") && pages.indexOf("2") == pages.size() - 1;
            // Forwards the request path, without its leading slash, and the decoded form pairs to
            // the backend, then relays its text. A failed call gets an empty body.
            byte[] body = fail ? new byte[0] : TestBackend.call(exchange.getRequestURI().getPath().substring(1), form.toArray(new String[0])).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows; it goes with the 500 status.
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        front.start();
        // Points the app's host at the proxy. The finally block restores it and stops the server,
        // so later tests reach the backend directly.
        Constant.HOST = "http://127.0.0.1:" + front.getAddress().getPort() + "/";
        try {
            CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
            RecyclerView rows = rows(list);
            // Two requests and three children mean that both favourites and the error footer row
            // are showing.
            TestBackend.waitFor(() -> pages.size() == 2 && rows.getChildCount() == 3);
            // the error footer comes into view again
            rows.getAdapter().notifyDataSetChanged();
            TestBackend.waitFor(() -> pages.size() == 3);
            // The second request for page 2 shows that the failed page number was not advanced.
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            Constant.HOST = backend;
            front.stop(0);
        }
    }
}
