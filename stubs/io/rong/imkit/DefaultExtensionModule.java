package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's extension module. The app registers its subclass with
 * RongIM.registerExtensionModule; RongIM calls onInit (with the server address) once it is
 * initialised, onConnect / onDisconnect on connect / logout, onReceivedMessage for every received
 * message; the conversation view calls onAttachedToExtension, getPluginModules and
 * onDetachedFromExtension.
 */
public class DefaultExtensionModule {
    public DefaultExtensionModule(Context context) {
    }

    public void onInit(String appKey) {
    }

    public void onConnect(String token) {
    }

    public void onDisconnect() {
    }

    public void onAttachedToExtension(RongExtension extension) {
    }

    public void onDetachedFromExtension() {
    }

    public void onReceivedMessage(Message message) {
    }

    /** The default panel: file sending, in a new list that the caller may change. */
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Only the file plug-in is offered here, where the IM SDK's module also offers image
        // sending; getEmoticonTabs likewise gives no emoji tab, unlike the SDK's.
        List<IPluginModule> list = new ArrayList<>();
        list.add(new FilePlugin());
        return list;
    }

    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>();
    }
}
