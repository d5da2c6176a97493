/*
 * Picks the first screen and then finishes, so back never returns here. The "agreed" flag in
 * "config" is set once, when the user accepts ServiceDialog. start then routes on whether ACacheX
 * holds a Login and whether a gesture password is saved.
 */
package cn.rongcloud.im.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.rongcloud.im.ui.newactivity.GestureVerifyActivity;
import cn.rongcloud.im.ui.widget.ServiceDialog;
import pellera.com.baselibrary.bean.Login;
import pellera.com.baselibrary.utils.ACacheX;

/**
 * 启动页: the first run asks for consent (ServiceDialog); then a cached login opens the home (and
 * the gesture lock over it when one is set), else the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) {
            start();
            return;
        }
        ServiceDialog dialog = new ServiceDialog(this);
        dialog.setOnAgreeListener(new ServiceDialog.OnAgreeListener() {
            @Override
            public void agree() {
                // The flag is saved before start runs, so the dialog is not shown on the next
                // launch.
                sp.edit().putBoolean("agreed", true).apply();
                start();
            }

            @Override
            public void not() {
                // Declining closes the entry screen, and nothing else is opened.
                finish();
            }
        });
        dialog.show();
    }

    private void start() {
        Login login = ACacheX.getAsObject(this, "app_zhuanxin", "login_zhuanxin", Login.class);
        if (login == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Reconnects the IM and refreshes the caches and friend list from the saved login,
            // with no new sign-in.
            LoginActivity.onLogin(this, login);
            startActivity(new Intent(this, MainActivity.class));
            if (!TextUtils.isEmpty(ACacheX.getAsString(this, "login_zhuanxin", "PSW_LOCK_zhuanxin"))) {
                // Started after MainActivity, so it opens on top of the home screen.
                startActivity(new Intent(this, GestureVerifyActivity.class).putExtra("type", 0));
            }
        }
        // Reached on both branches.
        finish();
    }
}
