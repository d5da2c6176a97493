package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;

/** Base of the IM SDK's plug-in stand-ins: an icon and a title; a tap says the device is not here. */
public abstract class DevicePlugin implements IPluginModule {
    private final String title;

    protected DevicePlugin(String title) {
        this.title = title;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_plugin);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    /**
     * The SDK's real plug-ins, such as speech input, open their feature on a tap; here a tap only
     * shows a toast.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(currentFragment.getContext(), title + "：此设备不支持", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
