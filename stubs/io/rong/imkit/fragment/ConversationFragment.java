package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the IM SDK's conversation view. It reads its conversation from the hosting
 * activity's intent data (rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..), lists the kept
 * messages through the registered item providers (a tap: onItemClick; a long press: the menu of
 * RongMessageItemLongClickActionManager's items), sends the typed text
 * (rc_edit, rc_send), and rc_plugin_toggle shows the registered modules' plug-ins; results of
 * activities started from here go to every plug-in's onActivityResult.
 */
@SuppressWarnings("unchecked")
public class ConversationFragment extends Fragment implements RongIMClient.Watcher {
    private final List<IPluginModule> plugins = new ArrayList<>();
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<Message> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.rc_fragment_conversation, container, false);
        EditText edit = view.findViewById(R.id.rc_edit);
        view.findViewById(R.id.rc_send).setOnClickListener(v -> {
            if (edit.getText().toString().trim().length() > 0) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(edit.getText().toString())), null, null, null);
                edit.setText("");
            }
        });
        View panel = view.findViewById(R.id.rc_plugin_panel);
        view.findViewById(R.id.rc_plugin_toggle).setOnClickListener(v -> panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        RongExtension extension = new RongExtension(type, targetId);
        plugins.clear();
        for (DefaultExtensionModule module : RongIM.getExtensionModules()) {
            module.onAttachedToExtension(extension);
            List<IPluginModule> list = module.getPluginModules(type);
            plugins.addAll(list != null ? list : new ArrayList<>());
        }
        for (IPluginModule plugin : plugins) {
            TextView item = new TextView(context);
            item.setText(plugin.obtainTitle(context));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(v -> plugin.onClick(this, extension));
            ((ViewGroup) view.findViewById(R.id.rc_plugins)).addView(item);
        }
        adapter = new ArrayAdapter<Message>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(context, position);
            }
        };
        ListView list = view.findViewById(R.id.rc_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            Message m = adapter.getItem(position);
            View content = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
            RongIM.getMessageProvider(m.getContent()).onItemClick(content, position, m.getContent(), new UIMessage(m));
        });
        list.setOnItemLongClickListener((parent, row, position, id) -> {
            // Every added item is offered for every message here, whereas the IM SDK filters the
            // items for each message through the action's show filter.
            List<MessageItemLongClickAction> actions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = actions.get(i).title;
            }
            UIMessage message = new UIMessage(adapter.getItem(position));
            new AlertDialog.Builder(getActivity()).setItems(titles, (dialog, which) -> actions.get(which).listener.onMessageItemLongClick(getActivity(), message)).show();
            return true;
        });
        RongIM.getInstance().watch(this);
        onChanged(null);
        return view;
    }

    /** A new row each time, so bindView always gets a view made by its provider's newView. */
    private View row(Context context, int position) {
        Message m = adapter.getItem(position);
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(m.getContent());
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean notice = tag != null && tag.centerInHorizontal() || m.getContent() instanceof InformationNotificationMessage;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 8, 24, 8);
        row.setGravity(notice ? Gravity.CENTER_HORIZONTAL : m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        if (!notice && (tag == null || tag.showPortrait())) {
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
            TextView name = new TextView(context);
            name.setText(sender != null ? sender.getName() : m.getSenderUserId());
            row.addView(name);
        }
        View content = provider.newView(context, row);
        provider.bindView(content, position, m.getContent(), new UIMessage(m));
        row.addView(content);
        return row;
    }

    @Override
    public void onChanged(Message received) {
        adapter.clear();
        adapter.addAll(RongIM.getInstance().getMessages(type, targetId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every plug-in gets every result here, whatever its request code; the IM SDK routes a
        // result only to the plug-in that started the activity through
        // RongExtension.startActivityForPluginResult.
        for (IPluginModule plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().unwatch(this);
        for (DefaultExtensionModule module : RongIM.getExtensionModules()) {
            module.onDetachedFromExtension();
        }
        super.onDestroyView();
    }
}
