/*
 * Binds a text-type collected item from CollectList.ListBean. The view named textContent is filled
 * from the item's image_url field, textFrom from content and textDate from showtime. No image is
 * loaded; only these three text views change.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.CollectList;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class CollectTextViewHolder extends BaseViewHolder<CollectList.ListBean> {
    private final TextView textContent;
    private final TextView textFrom;
    private final TextView textDate;

    public CollectTextViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        textContent = $(R.id.textContent);
        textFrom = $(R.id.textFrom);
        textDate = $(R.id.textDate);
    }

    @Override
    public void setData(CollectList.ListBean bean) {
        super.setData(bean);
        textContent.setText(bean.getImage_url());
        textFrom.setText(bean.getContent());
        textDate.setText(bean.getShowtime());
    }
}
