/*
 * Holds a MemberGroup row without binding any view. setData only passes the item to
 * BaseViewHolder, so the layout keeps its inflated contents.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import cn.rongcloud.im.model.MemberGroup;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class ManagerViewHolder extends BaseViewHolder<MemberGroup> {

    public ManagerViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
    }

    @Override
    public void setData(MemberGroup bean) {
        super.setData(bean);
    }

}
