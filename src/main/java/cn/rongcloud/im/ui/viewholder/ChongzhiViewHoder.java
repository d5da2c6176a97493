/*
 * Renders one payment-method choice from UIChongzhiModel: an icon chosen by getIconId from the
 * item's type, the method name, and a marker that is visible only when the item is selected.
 * setData needs API 21 because it calls Context.getDrawable.
 */
package cn.rongcloud.im.ui.viewholder;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.im.R;
import cn.rongcloud.im.finalvalue.PayType;
import cn.rongcloud.im.ui.model.UIChongzhiModel;

import pellera.com.baselibrary.easyrecyclerview.adapter.BaseViewHolder;

public class ChongzhiViewHoder extends BaseViewHolder<UIChongzhiModel> {
    private final LinearLayout llView;
    private final ImageView ivIcon;
    private final TextView tvName;
    private final ImageView imageBank;

    public ChongzhiViewHoder(ViewGroup root, @LayoutRes int res) {
        super(root, res);
        llView = $(R.id.ll_view);
        ivIcon = $(R.id.iv_icon);
        tvName = $(R.id.tv_name);
        imageBank = $(R.id.imageBank);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setData(UIChongzhiModel bean) {
        super.setData(bean);
        ivIcon.setImageDrawable(getContext().getDrawable(getIconId(bean.getTypeName())));
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // line up the same way.
        imageBank.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        tvName.setText(bean.getName());
    }

    /**
     * 资源id
     */
    public int getIconId(int typeName) {
        // Maps PayType.ali, wx and bank to their drawables. Any other type leaves iconId at 0,
        // which is not a drawable id.
        int iconId = 0;
        switch (typeName) {
            case PayType.ali:
                iconId = R.drawable.pay_ali;
                break;
            case PayType.wx:
                iconId = R.drawable.pay_wx;
                break;
            case PayType.bank:
                iconId = R.drawable.pay_bank;
                break;
        }
        return iconId;
    }
}
