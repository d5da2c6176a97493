/*
 * Renders one refund entry from MoneyRecord.ListBean in a list row, writing the amount, display
 * time and refund note into their own text views when setData binds the item.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.MoneyRecord;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class BackAmountViewHolder extends BaseViewHolder<MoneyRecord.ListBean> {
    private final TextView textAmount;
    private final TextView textDate;
    private final TextView textMark;

    public BackAmountViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        textAmount = $(R.id.textAmount);
        textDate = $(R.id.textDate);
        textMark = $(R.id.textMark);
    }

    @Override
    public void setData(MoneyRecord.ListBean bean) {
        super.setData(bean);
        // The amount always gets a leading plus sign and space, e.g. money 25.5 shows as '+ 25.5'.
        // Because the text is concatenated, a null money shows '+ null'.
        textAmount.setText("+ " + bean.getMoney());
        textDate.setText(bean.getShowtime());
        // The note always follows the fixed '退款说明：' label, so an empty content leaves only the
        // label.
        textMark.setText("退款说明：" + bean.getContent());
    }
}
