package io.rong.recognizer;

import io.rong.imkit.plugin.DevicePlugin;

/** Stand-in for the speech recognition plug-in: the microphone is a device. */
public class RecognizePlugin extends DevicePlugin {
    public RecognizePlugin() {
        super("语音输入");
    }
}
