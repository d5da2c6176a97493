package io.rong.imkit.widget.provider;

import io.rong.imkit.plugin.DevicePlugin;

/** Stand-in for the IM SDK's file plug-in: sending files is not part of the stand-in. */
public class FilePlugin extends DevicePlugin {
    public FilePlugin() {
        // A tap here only shows a toast, while the SDK's FilePlugin opens a file picker.
        super("文件");
    }
}
