/*
 * Renders one red packet record from RedBagHistory.ListBean. The type given at construction picks
 * the wording of the name and count views, while the date and amount are filled the same way in
 * both cases.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.finalvalue.RedBagType;
import cn.rongcloud.im.model.RedBagHistory;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.DateTransforam;

/**
 * 所有红包
 */
public class RedBagHistoryViewHolder extends BaseViewHolder<RedBagHistory.ListBean> {
    private final TextView textName;
    private final TextView textDate;
    private final TextView textAmount;
    private final TextView textNum;
    /**
     * 0 labels the row with the username and clears the count. Any other value labels it with the
     * packet kind and shows the count or refund state.
     */
    int type;

    public RedBagHistoryViewHolder(ViewGroup root, @LayoutRes int res, int type) {
        super(root, res);
        this.type = type;
        textName = $(R.id.textName);
        textDate = $(R.id.textDate);
        textAmount = $(R.id.textAmount);
        textNum = $(R.id.textNum);
    }

    @Override


    public void setData(RedBagHistory.ListBean bean) {
        super.setData(bean);
        if (type == 0) {
            textName.setText(bean.getUsername() +
                    (TextUtils.isEmpty(bean.getGid()) ? "[个人]" : "[群]"));
            textNum.setText("");
        } else {
            textName.setText((bean.getType() == RedBagType.lucky ? "拼手气红包" : "普通红包") +
                    (TextUtils.isEmpty(bean.getGid()) ? "[个人]" : "[群]"));
            // Status '3' replaces the count with '已退款'. Otherwise counts gets a '个' suffix, e.g. 5
            // shows '5个'.
            if (TextUtils.equals(bean.getStatus(), "3")){
                textNum.setText("已退款");
            }else {
                textNum.setText(bean.getCounts()+"个");
            }

        }

        // ctime holds seconds as a string, and multiplying by 1000 gives milliseconds, e.g. '1500'
        // becomes 1500000. A non-numeric ctime makes parseLong throw.
        textDate.setText(DateTransforam.stampToDateXX(Long.parseLong(bean.getCtime()) * 1000));
        textAmount.setText(bean.getAmount() + "元");
    }
}
