package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IM SDK's kit facade: RongIMClient's calls (it shares that state) plus the
 * extension modules, item providers and conversation screens. Start: RongIM.init(context, server)
 * takes the app's backend base URL (e.g. "http://127.0.0.1:8090/"; the IM relay is under im/) where
 * the real SDK takes an app key; RongIM.connect(token, callback) logs in to the relay and
 * RongIM.getInstance().logout() stops it. RongIM.registerExtensionModule(module) adds the app's
 * module (before or after init; its onInit gets the server). A conversation opens as the Intent
 * VIEW rong://&lt;package&gt;/conversation/&lt;type name, lower case&gt;?targetId=..&amp;title=.. set
 * to the app's own package; the activity that takes it hosts fragment.ConversationFragment.
 */
public class RongIM extends RongIMClient {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<DefaultExtensionModule> modules = new ArrayList<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> providers = new HashMap<>();
    private static final IContainerItemProvider.MessageProvider builtIn = new TextMessageItemProvider();
    private static final Map<String, String> titles = new HashMap<>();
    private static final Watcher toModules = received -> {
        for (DefaultExtensionModule m : getExtensionModules()) {
            if (received != null) {
                m.onReceivedMessage(received);
            }
        }
    };
    private static final Set<String> groupsAsked = new HashSet<>();
    private static ConversationListBehaviorListener listBehaviorListener;
    private static GroupInfoProvider groupInfoProvider;
    private static String server;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String server) {
        RongIM.server = server;
        RongIMClient.init(context, server);
        INSTANCE.watch(toModules);
        for (DefaultExtensionModule m : getExtensionModules()) {
            m.onInit(server);
        }
    }

    /** Adds the module, replacing one of the same class, and calls its onInit once init has run. */
    public static void registerExtensionModule(DefaultExtensionModule module) {
        for (DefaultExtensionModule m : getExtensionModules()) {
            if (m.getClass() == module.getClass()) {
                modules.remove(m);
            }
        }
        modules.add(module);
        if (server != null) {
            module.onInit(server);
        }
    }

    public static List<DefaultExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    /** The callback gets the user id, after the modules' onConnect. */
    public static void connect(final String token, final ResultCallback<String> callback) {
        RongIMClient.connect(token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                for (DefaultExtensionModule m : getExtensionModules()) {
                    m.onConnect(token);
                }
                callback.onSuccess(userId);
            }

            @Override
            public void onError(ErrorCode e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void logout() {
        super.logout();
        for (DefaultExtensionModule m : getExtensionModules()) {
            m.onDisconnect();
        }
    }

    /** The provider draws the content class named by its ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        providers.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider registered for the content's class, else the built-in one. */
    public static IContainerItemProvider.MessageProvider getMessageProvider(MessageContent content) {
        IContainerItemProvider.MessageProvider p = providers.get(content.getClass());
        return p != null ? p : builtIn;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        listBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return listBehaviorListener;
    }

    /** The provider is asked once for each group that the cache lacks; it answers then, or later through refreshGroupInfoCache. */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        // isCacheGroupInfo is ignored here, where the IM SDK uses it to choose whether answers are
        // cached; groupInfo always caches a non-null answer.
        groupInfoProvider = provider;
    }

    /** A private chat's cached user name, a group's cached name, else the title it was last opened with, else the id. */
    public static String getConversationTitle(Conversation.ConversationType type, String targetId) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        Group group = type == Conversation.ConversationType.GROUP ? groupInfo(targetId) : null;
        String title = titles.get(type + ":" + targetId);
        return type == Conversation.ConversationType.PRIVATE && user != null ? user.getName() : group != null ? group.getName() : title != null ? title : targetId;
    }

    private static Group groupInfo(String groupId) {
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        if (group == null && groupInfoProvider != null && groupsAsked.add(groupId)) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                RongUserInfoManager.getInstance().setGroupInfo(group);
            }
        }
        return group;
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; the IM SDK sends them as the push
        // notification's text and data for offline receivers.
        sendMessage(message, null, callback);
    }

    /** Only the given users receive it. */
    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content, String[] userIds, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // The push arguments are ignored here too, unlike the IM SDK.
        sendMessage(Message.obtain(targetId, type, content), userIds, callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Caches the group and redraws what shows it. */
    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        changed(null);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        titles.put(type + ":" + targetId, title);
        Uri uri = Uri.parse("rong://" + context.getPackageName() + "/conversation/" + type.getName().toLowerCase(Locale.US))
                .buildUpon().appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        // The CSCustomServiceInfo is ignored here, unlike the IM SDK, which passes it on to the
        // customer-service session.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /** The app's source of group names. */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Process-wide; true from onConversationClick keeps the list from opening the conversation. */
    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);
    }
}
