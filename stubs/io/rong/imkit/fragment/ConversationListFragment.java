package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Stand-in for the IM SDK's conversation list: the current user's conversations, pinned first,
 * each with its title and latest message summary. A tap asks the RongIM
 * ConversationListBehaviorListener first and opens the conversation unless it returns true.
 */
@SuppressWarnings("unchecked")
public class ConversationListFragment extends Fragment implements RongIMClient.Watcher {
    private ArrayAdapter<Conversation> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<Conversation>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Conversation c = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText((c.isTop() ? "[置顶] " : "") + title(c).getUIConversationTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(summary(context, c.getLatestMessage()));
                return row;
            }
        };
        list.setAdapter(adapter);
        // Rows here have no portrait, so onConversationPortraitClick and its long-press twin are
        // never called, unlike the IM SDK's list, which calls them on a tap on the avatar.
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = title(adapter.getItem(position));
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(context, view, c)) {
                RongIM.getInstance().startConversation(context, c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle());
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            // With no listener, or a false answer, nothing more happens here, whereas the IM SDK's
            // list then shows its own menu to pin or remove the conversation.
            return l != null && l.onConversationLongClick(context, view, title(adapter.getItem(position)));
        });
        RongIMClient.getInstance().watch(this);
        onChanged(null);
        return list;
    }

    private static UIConversation title(Conversation c) {
        return new UIConversation(c.getConversationType(), c.getTargetId(), RongIM.getConversationTitle(c.getConversationType(), c.getTargetId()));
    }

    /** The provider's summary with a context, else without, else the built-in one. */
    private static CharSequence summary(Context context, Message m) {
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(m.getContent());
        Spannable s = provider.getContentSummary(context, m.getContent());
        if (s == null) {
            s = provider.getContentSummary(m.getContent());
        }
        return s != null ? s : "";
    }

    @Override
    public void onChanged(Message received) {
        List<Conversation> conversations = RongIMClient.getInstance().getConversationList();
        adapter.clear();
        adapter.addAll(conversations);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().unwatch(this);
        super.onDestroyView();
    }
}
