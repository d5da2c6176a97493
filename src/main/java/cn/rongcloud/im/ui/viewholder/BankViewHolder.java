/*
 * Shows one bank card from IMyBank_Model.ListL: the holder's real name and a masked number that
 * keeps only the last four characters of bank_no.
 */
package cn.rongcloud.im.ui.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ui.model.IMyBank_Model;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class BankViewHolder extends BaseViewHolder<IMyBank_Model.ListL> {
    private final TextView textName;
    private final TextView textCode;

    public BankViewHolder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        textName = $(R.id.textName);
        textCode = $(R.id.textCode);
    }

    @Override
    public void setData(IMyBank_Model.ListL bankItem) {
        super.setData(bankItem);
        textName.setText(bankItem.getRealname());
        // substring(length - 4, length) keeps the last four characters, e.g. '6222000011112222'
        // displays as '****  ****  ****  2222'. bank_no must hold at least four characters, since
        // a shorter one gives a negative start index and substring throws.
        textCode.setText("****  ****  ****  " + bankItem.getBank_no().substring(bankItem.getBank_no().length() - 4, bankItem.getBank_no().length()));
    }
}
