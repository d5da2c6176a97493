/*
 * Renders one entry of RpInfo.ListBean: an avatar, the username, the claim time, a formatted
 * amount, and a marker that is shown only when isMax is true. When the item has no image URL,
 * setData substitutes a generated avatar so that Glide always has something to load.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.db.RpInfo;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.Arith;
import pellera.com.baselibrary.utils.DateTransforam;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.RongGenerate;

public class RedBagViewHolder extends BaseViewHolder<RpInfo.ListBean> {
    private final ImageView imageLogo;
    private final TextView textName;
    private final TextView textTime;
    private final TextView textAmount;
    private final View viewBest;

    public RedBagViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        imageLogo = $(R.id.imageLogo);
        textName = $(R.id.textName);
        textTime = $(R.id.textTime);
        textAmount = $(R.id.textAmount);
        viewBest = $(R.id.viewBest);
    }

    @Override
    public void setData(RpInfo.ListBean bean) {
        super.setData(bean);
        String image_url = bean.getImage_url();
        // An empty or null image_url falls back to RongGenerate.generateDefaultAvatar, built from
        // the username and userid.
        if (TextUtils.isEmpty(image_url)) {
            image_url = RongGenerate.generateDefaultAvatar(bean.getUsername(), bean.getUserid());
        }
        GlideApp.with(getContext())
                .load(image_url)
                .centerCrop()
                .placeholder(R.mipmap.ic_empty)
                .into(imageLogo);
        textName.setText(bean.getUsername());
        // ctime is a string of seconds; parsed and multiplied by 1000 it becomes milliseconds,
        // e.g. '60' gives 60000. A non-numeric value makes parseLong throw.
        textTime.setText(DateTransforam.stampToDateXX(Long.parseLong(bean.getCtime()) * 1000));
        // amount is parsed with Double.valueOf and formatted by Arith.formatFloatNumber before '元'
        // is appended. A non-numeric amount makes valueOf throw.
        textAmount.setText(Arith.formatFloatNumber(Double.valueOf(bean.getAmount())) + "元");
        // GONE removes the marker's space on rows where isMax is false.
        viewBest.setVisibility(bean.isMax() ? View.VISIBLE : View.GONE);
    }
}
