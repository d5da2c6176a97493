/*
 * Renders one bill entry from IZhangdan.ListBean: the content and addtime as text, plus an amount
 * whose sign and colour both depend on do_type.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.IZhangdan;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class ZhangdanViewHolder extends BaseViewHolder<IZhangdan.ListBean> {
    private final TextView textType;
    private final TextView textDate;
    private final TextView textMoney;

    public ZhangdanViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        textType = $(R.id.textType);
        textDate = $(R.id.textDate);
        textMoney = $(R.id.textMoney);
    }

    @Override
    public void setData(IZhangdan.ListBean bean) {
        super.setData(bean);
        textType.setText(bean.getContent());
        textDate.setText(bean.getAddtime());
        // do_type '2' prefixes '-' and colours the amount black_333333, e.g. money '30' shows
        // '-30'. Any other value prefixes '+' and uses color_FFAE00. do_type must be non-null,
        // because equals is called on it.
        textMoney.setText((bean.getDo_type().equals("2") ? "-" : "+") + bean.getMoney());
        textMoney.setTextColor(ContextCompat.getColor(getContext(), bean.getDo_type().equals("2") ? R.color.black_333333 : R.color.color_FFAE00));
    }


}
