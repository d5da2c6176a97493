/*
 * Wraps each subclass layout in a shared title bar. onCreate inflates the base layout through
 * super.setContentView and keeps its container, and the overridden setContentView inflates the
 * subclass layout into that container. EventBus registration follows setShouldReceiveEvent and is
 * undone in onDestroy.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.rongcloud.im.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the wallet screens: a title bar of its own (back button, title, right button) above the
 * screen's layout, which setContentView puts below it. Views of that layout are found as usual
 * once setContentView has run.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ViewGroup mContentView;
    private TextView mHeadTitle;
    private Button mHeadRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for subclasses that need a Context inside listeners.
        mContext = this;
        // super is called here because this class's own setContentView needs the container, which
        // does not exist yet.
        super.setContentView(R.layout.layout_base_activity);
        mContentView = (ViewGroup) findViewById(R.id.layout_container);
        mHeadTitle = (TextView) findViewById(R.id.tv_title);
        mHeadRightButton = (Button) findViewById(R.id.btn_right);
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // This needs this class's onCreate to have run, since mContentView is null before it.
        // Removing first makes a second call replace the layout instead of adding below it.
        mContentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentView);
    }

    public void setTitle(String title) {
        mHeadTitle.setText(title);
    }

    public Button getHeadRightButton() {
        return mHeadRightButton;
    }

    /**
     * As in ZjbBaseActivity: true registers this screen with EventBus until it is destroyed.
     */
    public void setShouldReceiveEvent(boolean shouldReceiveEvent) {
        // The isRegistered checks make repeated calls harmless, since EventBus rejects registering
        // the same object twice.
        if (shouldReceiveEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!shouldReceiveEvent && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy makes the bus drop its reference to the closing
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
