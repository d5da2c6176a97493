/*
 * Base holder for RecyclerArrayAdapter rows, inflated from a layout and filled through setData;
 * subclasses find views with $ and read their list position through getDataPosition.
 */
package pellera.com.baselibrary.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表的一行：由布局生成，setData 绑定一条数据。
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /**
     * 创建它的 adapter，用来把 adapter 位置换成数据位置（减去头部）
     */
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(@IdRes int id) {
        // The cast is unchecked: a view of another type fails with ClassCastException where the
        // result is assigned.
        return (V) itemView.findViewById(id);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * 这一行在 getAllData() 里的位置
     */
    protected int getDataPosition() {
        // e.g. two headers and adapter position 5 give data position 3; a holder no longer in the
        // list gives -1 minus the header count, which is negative.
        return getAdapterPosition() - owner.getHeaderCount();
    }
}
