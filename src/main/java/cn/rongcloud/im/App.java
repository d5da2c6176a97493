package cn.rongcloud.im;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.message.module.SealExtensionModule;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.ui.LoginActivity;
import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imkit.RongIM;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * The application: sets up the local store, ARouter, and the IM SDK pointed at the backend, with
 * the app's message types registered from the start.
 */
public class App extends Application {

    private static App instance;
    private static DisplayImageOptions options;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBManager.init(this);
        ARouter.init(this);
        RongIM.init(this, Constant.HOST);
        RongIM.registerExtensionModule(new SealExtensionModule(this, null, null, null));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_empty)
                .showImageOnFail(R.mipmap.ic_empty)
                .build();
        // 好友列表: the local store follows every add (re-synced from the server) and delete
        BroadcastManager.getInstance(this).addAction("update_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Login login = ACacheX.getAsObject(App.this, "app_zhuanxin", "login_zhuanxin", Login.class);
                if (login != null) {
                    LoginActivity.syncFriends(App.this, login);
                }
            }
        });
        BroadcastManager.getInstance(this).addAction("del_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SealUserInfoManager.getInstance().deleteFriend(intent.getStringExtra(BroadcastManager.EXTRA_VALUE));
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }

    /**
     * 退出: closes every open screen and the IM connection.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        RongIM.getInstance().logout();
    }
}
