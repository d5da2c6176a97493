/*
 * Gives every screen the cached login, optional swipe-back, EventBus registration that ends with
 * the screen, the loading dialog, and a list error view whose reload button reruns initData.
 */
package cn.rongcloud.im.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.server.widget.LoadDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.eventbus.EventBusMsg;
import pellera.com.baselibrary.interfacebag.OnOkListener;
import pellera.com.baselibrary.swipeback.ISwipeBack;
import pellera.com.baselibrary.swipeback.SimpleSwipeBackDelegate;
import pellera.com.baselibrary.swipeback.SwipeBackHelper;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * Base of the app's screens. onCreate sets mContext and the cached login before the subclass's own
 * onCreate body runs. The subclass then sets its content, binds its views and calls init(), which
 * runs the six hooks in this order: initSP, initIntent, initViews, initRecyclerview, initData,
 * initListener (cached values and extras before the views use them, listeners last so that state
 * set up in initData fires none of them).
 */
public abstract class ZjbBaseActivity extends AppCompatActivity {

    /**
     * Always this activity itself, kept for helpers that need a Context.
     */
    protected Context mContext;
    /**
     * The logged-in user, read from the cache ("app_zhuanxin", "login_zhuanxin"); null when nobody
     * is logged in.
     */
    protected Login login;
    /**
     * 判断是不是登录状态，默认没有登录
     */
    protected boolean isLogin = false;
    /**
     * Screens that implement ISwipeBack and enable it close with a swipe from the left edge.
     */
    private SwipeBackHelper swipeBackHelper;

    /**
     * For helpers that act on this screen's behalf: the login, the loading dialog. ok has no list
     * to update here.
     */
    protected OnOkListener onOkListener = new OnOkListener() {
        @Override
        public void ok(int position) {
        }

        @Override
        public void showLoading() {
            showLoadingDialog();
        }

        @Override
        public void hideLoading() {
            cancelLoadingDialog();
        }

        @Override
        public Login getToken() {
            return login;
        }

        @Override
        public boolean isLogin() {
            return isLogin;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read once per creation, so a login or logout afterwards is not seen until the screen is
        // created again.
        login = ACacheX.getAsObject(this, "app_zhuanxin", "login_zhuanxin", Login.class);
        isLogin = login != null;
        // The helper exists only when the screen implements ISwipeBack and enables the gesture at
        // creation; otherwise touches take the normal path.
        if (this instanceof ISwipeBack && ((ISwipeBack) this).isEnableGesture()) {
            swipeBackHelper = new SwipeBackHelper(this, new SimpleSwipeBackDelegate());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // && binds tighter than ||, so super runs only when there is no helper or the helper did
        // not consume the event.
        return swipeBackHelper != null && swipeBackHelper.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    protected void init() {
        initSP();
        initIntent();
        initViews();
        initRecyclerview();
        initData();
        initListener();
    }

    protected abstract void initSP();

    protected abstract void initIntent();

    protected abstract void initViews();

    protected abstract void initRecyclerview();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * true registers this screen with EventBus until it is destroyed; its @Subscribe methods then
     * receive what is posted.
     */
    public void setShouldReceiveEvent(boolean shouldReceiveEvent) {
        // The isRegistered checks make repeated calls with the same value harmless.
        if (shouldReceiveEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!shouldReceiveEvent && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus refuses to register a class with no @Subscribe method, and some screens opt in
     * without one of their own.
     */
    @Subscribe
    public void onBaseEvent(EventBusMsg msg) {
    }

    public void showLoadingDialog() {
        // The dialog is keyed by mContext, so cancelLoadingDialog must be called from the same
        // screen.
        LoadDialog.show(mContext);
    }

    public void cancelLoadingDialog() {
        LoadDialog.dismiss(mContext);
    }

    /**
     * Replaces the list's progress with msg and a reload button, which shows the progress again
     * and reruns initData.
     */
    public void showError(EasyRecyclerView recyclerView, String msg) {
        showError(mContext, recyclerView, msg, new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    /**
     * Static so that ZjbBaseFragment can reuse it with its own reload action.
     */
    static void showError(Context context, final EasyRecyclerView recyclerView, String msg, final Runnable reload) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loaderror, null);
        ((TextView) view.findViewById(R.id.textMsg)).setText(msg);
        view.findViewById(R.id.buttonReLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list goes back to its progress state before the reload runs, so the error
                // view stays hidden while data loads again.
                recyclerView.showProgress();
                reload.run();
            }
        });
        recyclerView.setErrorView(view);
        recyclerView.showError();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no event reaches the screen after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
