/*
 * Binds one AddGroupBean to a list row. The constructor looks up the icon and name views once, and
 * setData, which runs for each bound item, loads the portrait URI into the icon and writes the
 * name.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.AddGroupBean;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.GlideApp;

public class AgreeAddGroupViewHolder extends BaseViewHolder<AddGroupBean> {
    private final ImageView share_icon;
    private final TextView share_name;

    public AgreeAddGroupViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        share_icon = $(R.id.share_icon);
        share_name = $(R.id.share_name);
    }

    @Override
    public void setData(AddGroupBean bean) {
        super.setData(bean);
        // centerCrop fills the icon, and ic_empty shows until the portrait loads, so a reused row
        // does not keep showing the previous item's picture.
        GlideApp
                .with(getContext())
                .load(bean.getPortraitUri())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(share_icon);
        share_name.setText(bean.getName());
    }
}
