/*
 * Loads all friends from the local DAO each time the view is created and lists their names. A tap
 * builds a private UIConversation for that friend, using the user id and the shown name, and
 * passes it to the host activity's onConversationClick. The forwarding logic therefore lives in
 * the host, not here. The host must implement RongIM.ConversationListBehaviorListener, or the cast
 * in the click handler throws ClassCastException.
 */
package cn.rongcloud.im.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.DBManager;
import cn.rongcloud.im.db.Friend;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发页的联系人：本地好友列表。A tap is the same as tapping a private conversation with that friend
 * in the 会话 page: it goes to the activity's ConversationListBehaviorListener (ReSendActivity).
 */
public class ReSendFriendFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_re_send_friend, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        final List<Friend> friends = DBManager.getInstance().getDaoSession().getFriendDao().loadAll();
        // names is filled in the same order as friends, so the clicked position indexes both
        // lists.
        final List<String> names = new ArrayList<>();
        for (Friend friend : friends) {
            //有备注显示备注
            names.add(TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName());
        }
        // Each row uses item_re_send_friend, with the name written into its textName view.
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.item_re_send_friend, R.id.textName, names));
        listView.setOnItemClickListener((parent, v, position, id) ->
                ((RongIM.ConversationListBehaviorListener) getActivity()).onConversationClick(getActivity(), v,
                        new UIConversation(Conversation.ConversationType.PRIVATE, friends.get(position).getUserId(), names.get(position))));
        return view;
    }
}
