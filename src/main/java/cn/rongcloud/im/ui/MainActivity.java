/*
 * Hosts three tab fragments in one container, switched by a RadioGroup. show adds a fragment the
 * first time its tab is picked and afterwards only hides or shows it. The "+" button opens
 * MorePopWindow, whose scan entry starts CaptureActivity for a result. onActivityResult hands that
 * result to ScanResultCtr.
 */
package cn.rongcloud.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.baishi.zxlibrary.activity.CaptureActivity;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ctrbag.ScanResultCtr;
import cn.rongcloud.im.ui.fragment.DiscoverFragment;
import cn.rongcloud.im.ui.fragment.MineFragment;
import cn.rongcloud.im.ui.widget.MorePopWindow;
import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 首页: the conversation list, the Discover and Me tabs, and the "+" menu.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_SCAN = 0;
    /**
     * The fragments are created once per activity, at indexes 0, 1 and 2 in the same order as the
     * tab buttons.
     */
    private final Fragment[] tabs = {new ConversationListFragment(), new DiscoverFragment(), new MineFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabBar = findViewById(R.id.tabBar);
        // Any id other than the chat and discover tabs maps to index 2, the Me tab.
        tabBar.setOnCheckedChangeListener((group, checkedId) -> show(checkedId == R.id.tabChat ? 0 : checkedId == R.id.tabDiscover ? 1 : 2));
        // The chat tab is shown at once, without waiting for a check change.
        show(0);
        findViewById(R.id.btnMore).setOnClickListener(v -> {
            MorePopWindow more = new MorePopWindow(this);
            more.setOnScanListener(() -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN));
            more.showPopupWindow(v);
        });
    }

    /** Each tab is added once and then only shown or hidden, so a tab that is left still has its activity. */
    private void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != tabs[index]) {
                if (tab.isAdded()) {
                    transaction.hide(tab);
                }
            } else if (tab.isAdded()) {
                transaction.show(tab);
            } else {
                transaction.add(R.id.mainContent, tab);
            }
        }
        // commitNow applies the change immediately, so isAdded is accurate on the next switch.
        transaction.commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; ScanResultCtr gets the returned intent whatever the
        // outcome.
        if (requestCode == REQUEST_SCAN) {
            ScanResultCtr.init(this, data);
        }
    }
}
