/*
 * Puts a red-packet entry into the conversation's extension panel. The click hands the current
 * conversation's target and type to the screen returned by activity(), which subclasses can
 * override.
 */
package cn.rongcloud.im.message.redbage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ui.red.SendBagActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 扩展面板中的红包：点击打开发红包界面，带上当前会话的 targetId 和 conversationType。
 */
public class RedBagPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        // Uses the ic_plugin_red_bag drawable as the panel icon.
        return ContextCompat.getDrawable(context, R.drawable.ic_plugin_red_bag);
    }

    @Override
    public String obtainTitle(Context context) {
        return "红包";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The target class comes from activity(), so a subclass changes the screen it opens while
        // the same two extras go along.
        Intent intent = new Intent(currentFragment.getActivity(), activity());
        // The receiving screen reads these two extras to know where the packet goes.
        intent.putExtra("targetId", extension.getTargetId());
        intent.putExtra("conversationType", extension.getConversationType());
        currentFragment.startActivity(intent);
    }

    /**
     * 点击后打开的界面。
     */
    protected Class<?> activity() {
        return SendBagActivity.class;
    }

    /**
     * The plugin starts its screen without asking for a result, so there is nothing to handle
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
