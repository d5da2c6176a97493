/*
 * Boots the process once: opens the local friend store, starts ARouter and the IM SDK, registers
 * the extension module, the group-name provider and the 转发 long-press action, and builds the
 * shared image options. Two broadcast receivers keep the friend store in step with friend changes.
 * A lifecycle callback records every created screen until it is destroyed, so exit can close them
 * all and log out. Other code reaches this state through the static getInstance and getOptions,
 * which stay null until onCreate has run.
 */
package cn.rongcloud.im;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.message.module.SealExtensionModule;
import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.response.GroupEntity;
import cn.rongcloud.im.ui.LoginActivity;
import cn.rongcloud.im.ui.newactivity.ReSendActivity;
import cn.rongcloud.im.utils.CMd;
import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Group;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;
import pellera.com.baselibrary.utils.ACacheX;
import pellera.com.baselibrary.utils.ApiClient;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;
import pellera.com.baselibrary.utils.gson.HttpResult;

/**
 * The application: sets up the local store, ARouter, and the IM SDK pointed at the backend, with
 * the app's message types registered from the start, the groups' names from the server's group
 * info, and 转发 in a message's long-press menu.
 */
public class App extends Application {

    /**
     * Set at the start of onCreate; getInstance returns null before then.
     */
    private static App instance;
    /**
     * Built in onCreate and shared through getOptions, so every list using it shows the ic_empty
     * image while loading and on failure.
     */
    private static DisplayImageOptions options;
    /**
     * Holds each screen from onActivityCreated to onActivityDestroyed; exit reads it to finish
     * whatever is still open.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code started later in onCreate can already call
        // getInstance.
        instance = this;
        // The friend store must exist before the receivers below or SealUserInfoManager touch it.
        DBManager.init(this);
        ARouter.init(this);
        RongIM.init(this, Constant.HOST);
        RongIM.registerExtensionModule(new SealExtensionModule(this, null, null, null));
        // The kit asks requestGroupInfo for any group whose name it lacks.
        RongIM.setGroupInfoProvider(this::requestGroupInfo, true);
        RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(new MessageItemLongClickAction.Builder()
                .title("转发")
                .actionListener((context, message) -> {
                    // The forward screen gets type 0 and the message content as the "bean" extra.
                    context.startActivity(new Intent(context, ReSendActivity.class).putExtra("type", 0).putExtra("bean", message.getMessage()));
                    return true;
                })
                .build());
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_empty)
                .showImageOnFail(R.mipmap.ic_empty)
                .build();
        // 好友列表: the local store follows every add (re-synced from the server) and delete
        BroadcastManager.getInstance(this).addAction("update_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The login is read from the cache at each broadcast; with nobody logged in there
                // is nothing to sync.
                Login login = ACacheX.getAsObject(App.this, "app_zhuanxin", "login_zhuanxin", Login.class);
                if (login != null) {
                    LoginActivity.syncFriends(App.this, login);
                }
            }
        });
        BroadcastManager.getInstance(this).addAction("del_friend", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast's EXTRA_VALUE carries the user id, which is the FRIEND table's
                // key.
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

    /**
     * 群名: the IM kit asks for a group it has no name for; the answer comes back through
     * refreshGroupInfoCache once the server's group info arrives.
     */
    private Group requestGroupInfo(final String groupId) {
        // Without a cached login no request goes out and the kit gets no name.
        Login login = ACacheX.getAsObject(this, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login == null) {
            return null;
        }
        HashMap<String, String> params = CMd.getParams();
        params.put("user_token", login.getUser_token());
        params.put("group_id", groupId);
        // The request is asynchronous, so the method returns before the reply arrives.
        ApiClient.post(this, new OkObject(params, Constant.Url.GROUPINFO), new ApiClient.CallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    HttpResult<GroupEntity> result = GsonUtils.parseToGenericObject(s, new GenericType<HttpResult<GroupEntity>>() {});
                    // Only a status of 10000 refreshes the kit's cache; any other status, a parse
                    // failure or onError leaves the group without a name.
                    if (result.getStatus() == 10000) {
                        GroupEntity group = result.getResult();
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, group.getGroup_name(), Uri.parse(group.getImage_url())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        });
        // The result is always null at this point; the name reaches the kit later through
        // refreshGroupInfoCache.
        return null;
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
        // Iterates over a copy so the loop is unaffected if activities changes while screens are
        // being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Logout runs after every screen has been asked to finish.
        RongIM.getInstance().logout();
    }
}
