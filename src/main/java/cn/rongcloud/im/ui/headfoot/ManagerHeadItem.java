/*
 * Supplies a list footer whose add text opens the group members screen and whose description text
 * is hidden while the caller reports the list as empty. onCreateView builds the view and keeps its
 * holder. onBindView reads that holder and the isEmpty flag set by setData, so it must run after
 * onCreateView.
 */
package cn.rongcloud.im.ui.headfoot;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ui.newactivity.GroupMembersActivity;

import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ManagerHeadItem implements RecyclerArrayAdapter.ItemView {

    private Context context;

    public ManagerHeadItem(Context context) {
        this.context = context;
    }

    private ViewHolder viewHolder;

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_manager, null);
        viewHolder = new ViewHolder(view);
        viewHolder.textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.setClass(context, GroupMembersActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // INVISIBLE keeps the text's space in the layout, so the footer height does not change;
        // calling setData(true) before a bind hides the text.
        viewHolder.textDes.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    boolean isEmpty;

    public void setData(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    static class ViewHolder {
        @BindView(R.id.textAdd)
        TextView textAdd;
        @BindView(R.id.textDes)
        TextView textDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
