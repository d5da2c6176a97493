/*
 * Accepts an Integer item and binds nothing. setData only hands the value to BaseViewHolder, so
 * the row shows its layout unchanged.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class MyBaseViewHolder extends BaseViewHolder<Integer> {

    public MyBaseViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);

    }

    @Override
    public void setData(Integer bean) {
        super.setData(bean);
    }

}
