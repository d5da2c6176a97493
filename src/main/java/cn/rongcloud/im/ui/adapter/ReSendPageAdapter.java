/*
 * Supplies two pages to a ViewPager: position 0 gets a new RongIM ConversationListFragment, and
 * every other position gets a ReSendFriendFragment. getCount fixes the count at 2, so only
 * positions 0 and 1 are ever requested.
 */
package cn.rongcloud.im.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.rongcloud.im.model.CollectList;
import cn.rongcloud.im.ui.fragment.ReSendFriendFragment;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Message;

/**
 * 转发页的两页：0 会话（会话列表），1 联系人（本地好友）。Both pages hand a tap to ReSendActivity's
 * ConversationListBehaviorListener, which sends type/message/beanCollect, so the pages keep none of them.
 */
public class ReSendPageAdapter extends FragmentPagerAdapter {

    public ReSendPageAdapter(FragmentManager fm, Context context, int type, Message message, CollectList.ListBean beanCollect) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when the
        // manager does not already hold that page's fragment.
        return position == 0 ? new ConversationListFragment() : new ReSendFriendFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
