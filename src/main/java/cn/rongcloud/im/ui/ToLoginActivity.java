/*
 * A single static routine that undoes LoginActivity.onLogin. It clears the cached Login and the
 * same four preference keys, logs the IM out, closes the tracked activities and opens the login
 * screen.
 */
package cn.rongcloud.im.ui;

import android.content.Context;
import android.content.Intent;

import cn.rongcloud.im.SealAppContext;
import io.rong.imkit.RongIM;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * 去登录: forgets the cached login and opens the login screen over everything else. Called on
 * every 20000 reply (token invalid) and on log out.
 */
public class ToLoginActivity {

    public static void toLoginActivity(Context context) {
        ACacheX.putAsObject(context, "app_zhuanxin", "login_zhuanxin", null);
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .remove("loginid").remove("loginnickname").remove("loginPortrait").remove("loginphone").apply();
        RongIM.getInstance().logout();
        SealAppContext.getInstance().popAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK empties the task,
        // so back leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
