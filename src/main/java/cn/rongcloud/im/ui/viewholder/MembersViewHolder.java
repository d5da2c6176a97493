/*
 * Renders one group member from MemberGroup: the avatar, the username, and a role label that
 * setData works out from the owner and is_manage fields.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.MemberGroup;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.GlideApp;

public class MembersViewHolder extends BaseViewHolder<MemberGroup> {
    private final ImageView share_icon;
    private final TextView share_name;
    private final TextView textRole;

    public MembersViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        share_icon = $(R.id.share_icon);
        share_name = $(R.id.share_name);
        textRole = $(R.id.textRole);
    }

    @Override
    public void setData(MemberGroup bean) {
        super.setData(bean);
        GlideApp
                .with(getContext())
                .load(bean.getImage_url())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(share_icon);
        share_name.setText(bean.getUsername());
        // The owner check comes first. When owner equals the member's userid, the label is '群主'
        // even if is_manage is '1'. Otherwise is_manage '1' gives '管理员', and any other value, null
        // included, gives an empty label. The label is set on every bind, so a recycled row never
        // keeps an old role.
        if (TextUtils.equals(bean.getOwner(), bean.getUserid())) {
            textRole.setText("群主");
        } else {
            textRole.setText(TextUtils.equals(bean.getIs_manage(), "1") ? "管理员" : "");
        }
    }
}
