/*
 * Provides a list header for a group-join invitation message. onCreateView inflates the header
 * layout, fills in the sender's avatar and name, counts the invitees from the message's JSON
 * invite list, and makes the header open the user detail screen for the given user id. All content
 * is set once, at creation; onBindView does nothing, so later binds leave the header unchanged.
 */
package cn.rongcloud.im.ui.headfoot;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.finalvalue.AddType;
import cn.rongcloud.im.message.addgroup.AddGroupMessage;
import cn.rongcloud.im.model.AddGroup;
import cn.rongcloud.im.ui.newactivity.UserDetailNewActivity;

import java.util.List;

import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;
import pellera.com.baselibrary.utils.GlideApp;
import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;

public class AgreeAddGroupHeadItem implements RecyclerArrayAdapter.ItemView {
    AddGroupMessage addGroupMessage;
    String userId;

    public AgreeAddGroupHeadItem(Context context, AddGroupMessage addGroupMessage, String userId) {
        this.context = context;
        this.addGroupMessage = addGroupMessage;
        this.userId = userId;
    }

    private Context context;

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with no parent, so the layout parameters on the header layout's root are not
        // applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.head_agree_add_group, null);
        ViewHolder viewHolder = new ViewHolder(view);
        GlideApp.with(context).load(addGroupMessage.getImgUrl()).centerCrop().
                placeholder(R.mipmap.ic_empty).into(viewHolder.imageHead);
        viewHolder.textNickName.setText(addGroupMessage.getSendUserName());
        // The invite list arrives as a JSON string inside the message and is parsed into AddGroup
        // only to count its entries; e.g. three entries give the text "邀请3位朋友加入群聊" (invited 3
        // friends to join the group chat).
        List inviteList = GsonUtils.parseToGenericObject(addGroupMessage.getInviteList(),
                new GenericType<AddGroup>() {
                }).getInviteList();
        viewHolder.textDes.setText("邀请" + inviteList.size() + "位朋友加入群聊");
        viewHolder.viewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, UserDetailNewActivity.class);
                // The detail screen receives the user id from the constructor, not the message
                // sender, along with the type flag for a group add.
                intent.putExtra("TargetId", userId);
                intent.putExtra("type", AddType.group);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onBindView(View headerView) {

    }

    static class ViewHolder {
        @BindView(R.id.imageHead)
        ImageView imageHead;
        @BindView(R.id.textNickName)
        TextView textNickName;
        @BindView(R.id.textDes)
        TextView textDes;
        @BindView(R.id.viewHead)
        RelativeLayout viewHead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
