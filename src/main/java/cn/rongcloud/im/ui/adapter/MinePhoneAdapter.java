/*
 * Binds a list of strings to rows inflated from item_mine_phone, one TextView per row. The list
 * reference is kept as given, not copied, so changes the caller makes to it appear only after a
 * notify. setNewData swaps the reference and redraws every row.
 */
package cn.rongcloud.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rongcloud.im.R;

import java.util.List;

/**
 * 支持银行列表: one text row per bank title, shown in Z_AddBankActivity's IndicatorDialog.
 */
public class MinePhoneAdapter extends RecyclerView.Adapter<MinePhoneAdapter.ViewHolder> {

    private List<String> list;
    private Context context;

    public MinePhoneAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every row, with no per-item change animations.
     */
    public void setNewData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_phone, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textTitle.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;

        ViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
