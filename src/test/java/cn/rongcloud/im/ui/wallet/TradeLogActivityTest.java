/*
 * Checks the transfer log opened from the wallet's log row. Transfers are made straight on the
 * server with DOTRANSFER, and TradeLogActivity must then show sent ones on the ViewPager's first
 * tab and received ones on the second. Each payer first gets a pay password and funds, since
 * DOTRANSFER carries the password and spends the balance. The second test makes eleven transfers
 * so the sent list needs a second page. It then races a pull to refresh against that page's reply
 * and checks that the newest transfer, 11, stays first.
 */
package cn.rongcloud.im.ui.wallet;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.rongcloud.im.R;
import cn.rongcloud.im.TestBackend;
import cn.rongcloud.im.model.Mytranshis;
import cn.rongcloud.im.ui.fragment.zhuanzhanglog.ZhuanZhangFragment;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TradeLogActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** 转账记录 from the wallet: transfers sent on the first tab, received on the second. */
    @Test
    public void listsSentAndReceivedTransfers() {
        Login other = TestBackend.register(TestBackend.newMobile());
        Wallets.setPayPassword(other, "654321");
        Wallets.fund(other, "10");
        Login me = TestBackend.loginNewUser();
        Wallets.setPayPassword(me, "123456");
        Wallets.fund(me, "10");
        // Both directions are made before the wallet opens, so the log's first load already holds
        // them.
        TestBackend.call(Constant.Url.DOTRANSFER, "user_token", me.getUser_token(), "fuserid", other.getUserid(), "amount", "5", "paypwd", "123456");
        TestBackend.call(Constant.Url.DOTRANSFER, "user_token", other.getUser_token(), "fuserid", me.getUserid(), "amount", "2.5", "paypwd", "654321");

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        TradeLogActivity log = Wallets.follow(wallet, wallet.findViewById(R.id.viewGetOutLog));
        ViewPager pager = (ViewPager) log.findViewById(R.id.viewPager);
        String out = Wallets.texts(pager.getChildAt(0));
        // Amounts show with two decimals: 5 becomes -5.00元 on the sent tab, and 2.5 becomes 2.50元
        // on the received one.
        assertTrue(out, out.contains("转给" + other.getUsername()) && out.contains("-5.00元"));

        pager.setCurrentItem(1);
        TestBackend.settle();
        // The received tab is read through the fragment manager's second fragment, after switching
        // to it and letting its request settle.
        String in = Wallets.texts(log.getSupportFragmentManager().getFragments().get(1).getView());
        assertTrue(in, in.contains(other.getUsername() + "转入") && in.contains("2.50元"));
    }

    /** A pull to refresh while the next page is still on its way leaves the newest transfers first. */
    @Test
    public void refreshWhileTheNextPageLoadsKeepsTheOrder() throws InterruptedException {
        Login other = TestBackend.register(TestBackend.newMobile());
        Login me = TestBackend.loginNewUser();
        Wallets.setPayPassword(me, "123456");
        Wallets.fund(me, "100");
        // Amounts 1 through 11 add up to 66, within the 100 funded; the last one, 11, is the
        // newest.
        for (int i = 1; i <= 11; i++) {
            TestBackend.call(Constant.Url.DOTRANSFER, "user_token", me.getUser_token(), "fuserid", other.getUserid(), "amount", String.valueOf(i), "paypwd", "123456");
        }
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        TradeLogActivity log = Wallets.follow(wallet, wallet.findViewById(R.id.viewGetOutLog));
        // The fragment manager's first fragment is the sent tab.
        ZhuanZhangFragment sent = (ZhuanZhangFragment) log.getSupportFragmentManager().getFragments().get(0);
        // laying the whole list out shows the load-more footer, which asks for page 2
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((RecyclerView) TestBackend.row(
                sent.getView().findViewById(R.id.recyclerView), 0).getParent()).getAdapter();
        Thread.sleep(300); // page 2's reply waits on the main looper while the refresh asks for page 1
        // Calls the fragment's refresh handler directly, as a pull gesture would, while page 2's
        // reply is still pending.
        sent.onRefresh();
        // Gives the page-1 reply time to arrive too, so settle handles both replies in one go.
        Thread.sleep(300);
        TestBackend.settle();
        // With both replies handled, the first item must still be the newest transfer, 11.00, not
        // a row from page 2.
        assertEquals("11.00", ((Mytranshis.ListBean) adapter.getItem(0)).getAmount());
    }
}
