/*
 * Extends the RongCloud default extension module for chat screens. On init it registers the app's
 * custom message types with their display templates. For each received message it watches for the
 * "noSay" command, and for each conversation it adjusts the plugin list in the input panel. The
 * context and targetId given to the constructor are kept for those later callbacks. The contact
 * card click listener is stored until onInit passes it to the contact message provider.
 */
package cn.rongcloud.im.message.module;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.im.ctrbag.NoSayCtr;
import cn.rongcloud.im.message.SpanText.SpanTextMessage;
import cn.rongcloud.im.message.SpanText.SpanTextMessageItemProvider;
import cn.rongcloud.im.message.addgroup.AddGroupMessage;
import cn.rongcloud.im.message.addgroup.AddGroupMessageItemProvider;
import cn.rongcloud.im.message.redbage.RedBagPlugin;
import cn.rongcloud.im.message.redbage.message.RedBagMessage;
import cn.rongcloud.im.message.redbage.message.RedMessageItemProvider;
import cn.rongcloud.im.message.zhuanzhang.ZhuanZhangPlugin;
import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessage;
import cn.rongcloud.im.message.zhuanzhang.message.ZhuanZhangMessageItemProvider;
import cn.rongcloud.im.model.NoSayBean;
import cn.rongcloud.im.utils.Z_Data;

import io.rong.contactcard.ContactCardContext;
import io.rong.contactcard.ContactCardPlugin;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.contactcard.message.ContactMessageItemProvider;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.SightMessage;
import io.rong.recognizer.RecognizePlugin;

import java.util.List;

import pellera.com.baselibrary.utils.gson.GsonUtils;

/**
 * 融云相关的扩展功能模块
 */
public class SealExtensionModule extends DefaultExtensionModule {
    /**
     * Held because onInit only receives the app key; it is handed to ContactMessageItemProvider
     * there so taps on contact card messages reach whoever built this module.
     */
    private IContactCardClickListener iContactCardClickListener;
    /**
     * Passed to NoSayCtr.init when a "noSay" command arrives in onReceivedMessage.
     */
    Context context;
    /**
     * Compared with the current user id in getPluginModules to decide whether the extra plugins
     * are offered at all.
     */
    String targetId;

    /**
     * The provider is set on the ContactCardContext singleton, so it is shared by everything
     * reading that instance, not kept per module.
     */
    public SealExtensionModule(Context context, String targetId, IContactCardInfoProvider provider, IContactCardClickListener iContactCardClickListener) {
        super(context);
        this.context = context;
        this.targetId = targetId;
        //名片提供者
        ContactCardContext.getInstance().setContactCardInfoProvider(provider);
        //被点击事件
        this.iContactCardClickListener = iContactCardClickListener;
    }

    /**
     * 初始化，可以在这里设置扩展属性
     *
     * @param appKey
     */
    @Override
    public void onInit(String appKey) {
        // The base initialisation runs first; after it, each message class is registered right
        // before the item provider template that displays it, keeping every type paired with its
        // renderer.
        super.onInit(appKey);
        RongIM.registerMessageType(SpanTextMessage.class);

        RongIM.registerMessageTemplate(new SpanTextMessageItemProvider());
        RongIM.registerMessageType(AddGroupMessage.class);
        RongIM.registerMessageTemplate(new AddGroupMessageItemProvider());
        RongIM.registerMessageType(RedBagMessage.class);
        RongIM.registerMessageTemplate(new RedMessageItemProvider());
        RongIM.registerMessageType(ZhuanZhangMessage.class);
        RongIM.registerMessageTemplate(new ZhuanZhangMessageItemProvider());

        RongIM.registerMessageType(ContactMessage.class);
        // Built with the stored listener, which must already be set by the constructor when onInit
        // runs.
        RongIM.registerMessageTemplate(new ContactMessageItemProvider(iContactCardClickListener));

        RongIM.registerMessageType(SightMessage.class);
        RongIM.registerMessageTemplate(new SightMessageItemProvider());

    }

    /**
     * 当与融云服务器的连接断开时执行。
     */
    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    /**
     * <p/>
     * 当与融云服务器连接成功时执行。
     *
     * @param token 当前用户连接的Token
     */
    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    /**
     * RongExtension 在初始化时调用的插件加载回调。
     *
     * @param extension 将要绑定的 {@link RongExtension}。
     */
    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    /**
     * RongExtension 在将要销毁调用的插件回收回调。
     */
    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    /**
     * 当收到消息时执行。
     *
     * @param message 收到的消息实体。
     */
    @Override
    public void onReceivedMessage(Message message) {
        // Base handling runs for every message; only a CommandMessage whose name is exactly
        // "noSay" goes further, and anything else is left alone.
        super.onReceivedMessage(message);
        // 全员禁言: the group's managers send "noSay" with a NoSayBean; each member's client records it
        if (message.getContent() instanceof CommandMessage && TextUtils.equals(((CommandMessage) message.getContent()).getName(), "noSay")) {
            // The command data is a JSON string, parsed into a NoSayBean before NoSayCtr.init
            // receives it together with the stored context.
            NoSayCtr.init(context, GsonUtils.parseJSON(((CommandMessage) message.getContent()).getData(), NoSayBean.class));
        }
    }

    /**
     * 获取扩展功能面板中，显示的图标和标题，如果不需要扩展功能，可在各实现类中重载此方法后直接返回 null。
     * <p/>
     * 此方法会在每次 RongExtension Attached 时调用 @see RongExtension#onAttachedToExtension
     *
     * @param conversationType 会话类型。
     * @return 用于显示的图标和标题列表
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The list from the base class is edited in place and returned as the same instance.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE) {
            if (pluginModules != null) {
                for (IPluginModule module : pluginModules) {
                    // Only the first FilePlugin is removed, and the loop breaks at once so the
                    // for-each does not continue over a list it has just changed. That change
                    // would make a standard list iterator throw ConcurrentModificationException.
                    if (module instanceof FilePlugin) {
                        pluginModules.remove(module);
                        break;
                    }
                }
            }
        }
        // Only private and group conversations get extra plugins; every other type returns the
        // base list, edited only in the customer service case above.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.GROUP)) {
            // When the conversation target is the current user, none of the extra plugins is
            // added.
            if (!TextUtils.equals(RongIMClient.getInstance().getCurrentUserId(), targetId)) {
                // The red bag plugin is left out when Z_Data.status equals 4. For example, a group
                // chat with status 4 gains only the contact card and recognizer plugins.
                if (Z_Data.status != 4) {
                    pluginModules.add(new RedBagPlugin());
                }
                // Transfers are offered only in private chats. A private chat with status other
                // than 4 therefore gains four plugins, appended after the base ones in this order:
                // red bag, transfer, contact card, recognizer.
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    pluginModules.add(new ZhuanZhangPlugin());
                }
                pluginModules.add(new ContactCardPlugin());
                pluginModules.add(new RecognizePlugin());
            }
        }
        return pluginModules;
    }

    /**
     * 获取由开发者自定义的表情页列表。<br>
     * 返回每个表情页面标签的图标和列表项。<br>
     * <p/>
     * 返回每个表情页面标签的图标和列表项。
     * 表情页面的总数为list的长度
     *
     * @return List<IEmoticonTab> -> 自定义表情模块用于显示的内容。
     * @see IEmoticonTab
     * @see IEmoticon
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
