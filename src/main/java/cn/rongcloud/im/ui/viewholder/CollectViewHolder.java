/*
 * Binds an image-type collected item from CollectList.ListBean. The item's image_url is loaded
 * into the image view, and its content and showtime fill the source and date text views.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.CollectList;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.GlideApp;

public class CollectViewHolder extends BaseViewHolder<CollectList.ListBean> {

    private final ImageView image;
    private final TextView textFrom;
    private final TextView textDate;

    public CollectViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        image = $(R.id.image);
        textFrom = $(R.id.textFrom);
        textDate = $(R.id.textDate);
    }

    @Override
    public void setData(CollectList.ListBean bean) {
        super.setData(bean);
        // centerCrop fills the view, and ic_empty shows until the image arrives, so a reused row
        // does not show the previous item's picture in the meantime.
        GlideApp.with(getContext())
                .load(bean.getImage_url())
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(image);
        textFrom.setText(bean.getContent());
        textDate.setText(bean.getShowtime());
    }
}
