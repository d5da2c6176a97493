/*
 * Shows two radio buttons and pre-checks the one that matches the language in effect. On any
 * change it stores the new locale and restarts the app from MainActivity in a fresh task. A saved
 * app locale takes priority over the system locale. Because the restart clears the task, this page
 * is removed along with every other screen, without being finished explicitly.
 */
package cn.rongcloud.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.ui.MainActivity;

import io.rong.imkit.RongConfigurationManager;
import io.rong.imkit.utilities.LangUtils;

import java.util.Locale;

/**
 * 语言设置：简体中文或 English，经 RongConfigurationManager 切换后重开首页，让各页面按新语言显示。
 */
public class SetLanguageActivity extends ZjbBaseActivity {
    private TextView tvTitle;
    private RadioGroup groupLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_language);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        groupLanguage = findViewById(R.id.groupLanguage);
        tvTitle.setText("语言设置");
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {
        // 没选过语言时跟随系统：系统是英文就勾 English，否则勾中文
        LangUtils.RCLocale appLocale = RongConfigurationManager.getInstance().getAppLocale(mContext);
        // A saved locale is compared directly: LOCALE_US checks English, and any other saved value
        // checks Chinese, whatever the system language is.
        boolean english = appLocale == null
                ? RongConfigurationManager.getInstance().getSystemLocale().getLanguage().equals(Locale.ENGLISH.getLanguage())
                : appLocale == LangUtils.RCLocale.LOCALE_US;
        ((RadioButton) findViewById(english ? R.id.rbEnglish : R.id.rbChinese)).setChecked(true);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // RadioButton.setChecked also fires this listener, so any programmatic check made after
        // the listener is attached would switch the locale and restart the app at once.
        groupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rbEnglish maps to LOCALE_CHINA.
                RongConfigurationManager.getInstance().switchLocale(checkedId == R.id.rbEnglish
                        ? LangUtils.RCLocale.LOCALE_US : LangUtils.RCLocale.LOCALE_CHINA, mContext);
                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops every existing activity, so all screens
                // are rebuilt under the new locale.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
