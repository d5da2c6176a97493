/*
 * Renders one transfer record from Mytranshis.ListBean. The position passed at construction, not
 * the adapter position, sets the wording and sign for every row this holder binds, while the
 * amount colour follows each bean's own type.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.Mytranshis;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;
import pellera.com.baselibrary.utils.DateTransforam;

public class ZhuanZhangViewHolder extends BaseViewHolder<Mytranshis.ListBean> {
    private final TextView textType;
    private final TextView textDate;
    private final TextView textMoney;
    /**
     * 0 gives '转给' plus the username and a '-' prefix on the amount. Any other value gives the
     * username plus '转入' with no sign.
     */
    int position;

    public ZhuanZhangViewHolder(ViewGroup root, @LayoutRes int res, int position) {
        super(root, res);
        this.position = position;
        textType = $(R.id.textType);
        textDate = $(R.id.textDate);
        textMoney = $(R.id.textMoney);
    }

    @Override
    public void setData(Mytranshis.ListBean bean) {
        super.setData(bean);
        textType.setText(position == 0 ? "转给" + bean.getUsername() : bean.getUsername() + "转入");
        // 1000L forces long arithmetic, so a ctime in seconds such as 1500000000 becomes
        // 1500000000000 ms without int overflow.
        textDate.setText(DateTransforam.stampToDateYYMMdd(bean.getCtime() * 1000L));
        textMoney.setText((position == 0 ? "-" : "") + bean.getAmount() + "元");
        // The colour depends only on the bean's type, not on position: 1 gives black and any other
        // value gives blue.
        textMoney.setTextColor(ContextCompat.getColor(getContext(), bean.getType() == 1 ? R.color.black :R.color.blue));
    }


}
