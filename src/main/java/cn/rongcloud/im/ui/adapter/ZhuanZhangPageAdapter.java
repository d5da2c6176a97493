/*
 * Pager adapter with exactly two pages, each a ZhuanZhangFragment built for its position.
 */
package cn.rongcloud.im.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.rongcloud.im.ui.fragment.zhuanzhanglog.ZhuanZhangFragment;

/**
 * 转账记录的两页: position 0 转出, position 1 转入. The position is handed to ZhuanZhangFragment,
 * which sends it one-based as the request type.
 */
public class ZhuanZhangPageAdapter extends FragmentPagerAdapter {

    public ZhuanZhangPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager does not already hold a fragment for this
        // position.
        return new ZhuanZhangFragment(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
