/*
 * Turns RedBagPlugin into the transfer entry by overriding only the panel icon, the title and the
 * activity class. Everything else, including what a click does, is inherited.
 */
package cn.rongcloud.im.message.zhuanzhang;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import cn.rongcloud.im.R;
import cn.rongcloud.im.message.redbage.RedBagPlugin;
import cn.rongcloud.im.ui.zhuanzhang.ZhuanZhangActivity;

/**
 * 单聊扩展面板中的转账：和红包一样带上 targetId 和 conversationType，打开转账界面。
 */
public class ZhuanZhangPlugin extends RedBagPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_plugin_zhuan_zhang);
    }

    @Override
    public String obtainTitle(Context context) {
        // This is a literal rather than a string resource, so the title stays Chinese whatever the
        // device language.
        return "转账";
    }

    @Override
    protected Class<?> activity() {
        return ZhuanZhangActivity.class;
    }
}
