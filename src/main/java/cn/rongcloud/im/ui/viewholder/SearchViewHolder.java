/*
 * Shows one search result from SearchBean: the avatar loaded with a placeholder, the username, and
 * the user's signature, which goes into the view named textJuLiaoHao.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.SearchBean;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.GlideApp;

public class SearchViewHolder extends BaseViewHolder<SearchBean> {
    private final ImageView imageLogo;
    private final TextView textNickName;
    private final TextView textJuLiaoHao;

    public SearchViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        imageLogo = $(R.id.imageLogo);
        textJuLiaoHao = $(R.id.textJuLiaoHao);
        textNickName = $(R.id.textNickName);
    }

    @Override
    public void setData(SearchBean bean) {
        super.setData(bean);
        GlideApp.with(getContext())
                .load(bean.getImage_url())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(imageLogo);
        textNickName.setText(bean.getUsername());
        // The signature always follows the '签名：' label, e.g. signature 'hi' gives '签名：hi'. An
        // empty or null signature shows '暂无' instead.
        textJuLiaoHao.setText("签名："+(TextUtils.isEmpty(bean.getSignature()) ? ("暂无") : bean.getSignature()));
    }
}
