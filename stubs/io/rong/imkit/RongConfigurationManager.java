package io.rong.imkit;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import io.rong.imkit.utilities.LangUtils;

import java.util.Locale;

/**
 * Stand-in for the IM SDK's configuration manager: the app's chosen locale, remembered in
 * SharedPreferences "rong_locale" (null = follow the system), and the system's own locale.
 */
public class RongConfigurationManager {
    private static final RongConfigurationManager INSTANCE = new RongConfigurationManager();

    public static RongConfigurationManager getInstance() {
        return INSTANCE;
    }

    public LangUtils.RCLocale getAppLocale(Context context) {
        String name = context.getSharedPreferences("rong_locale", Context.MODE_PRIVATE).getString("app_locale", null);
        return name == null ? null : LangUtils.RCLocale.valueOf(name);
    }

    public Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    /** Remembers the choice (null: follow the system) and applies it to the context's resources. */
    public void switchLocale(LangUtils.RCLocale locale, Context context) {
        context.getSharedPreferences("rong_locale", Context.MODE_PRIVATE).edit()
                .putString("app_locale", locale == null ? null : locale.name()).apply();
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale == null ? getSystemLocale() : locale.toLocale());
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
