/*
 * Renders AddGroupMessage rows as centered text saying how many friends the sender wants to add to
 * the group, followed by a confirm link. bindView parses the message's inviteList JSON to count
 * the invitees and reads the UIMessage extra, where "1" marks the invite as confirmed. MyClickText
 * reads the same extra to pick its color and to decide whether a tap opens AgreeAddGroupActivity
 * with the message and its ids.
 */
package cn.rongcloud.im.message.addgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.model.AddGroup;
import cn.rongcloud.im.model.AddGroupBean;
import cn.rongcloud.im.ui.newactivity.AgreeAddGroupActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.List;

import pellera.com.baselibrary.utils.gson.GenericType;
import pellera.com.baselibrary.utils.gson.GsonUtils;

@ProviderTag(
        messageContent = AddGroupMessage.class,
        showReadState = true,
        showSummaryWithName = false,
        showPortrait = false,
        showProgress = false,
        centerInHorizontal = true
)
public class AddGroupMessageItemProvider extends IContainerItemProvider.MessageProvider<AddGroupMessage> {



    @Override
    public View newView(Context context, ViewGroup group) {
        // Reuses the spantext_item layout, which provides the textDes view.
        View view = LayoutInflater.from(context).inflate(R.layout.spantext_item, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, AddGroupMessage content, UIMessage message) {
        String extra = message.getExtra();
        ViewHolder holder = (ViewHolder) v.getTag();
        String inviteList=content.getInviteList();
        try {
            // GsonUtils turns the JSON string into an AddGroup, and the size of its invite list
            // becomes the count in the text.
            AddGroup addGroup = GsonUtils.parseToGenericObject(inviteList,new GenericType<AddGroup>(){});

            List<AddGroupBean>  inviteListBeans= addGroup.getInviteList();
            String msg=content.getSendUserName()+"想邀请"+inviteListBeans.size()+"位朋友加入群聊";
            // An extra of "1" appends " 已确认", and anything else, null included, appends " 去确认";
            // both are a space plus three characters.
            SpannableStringBuilder builder = new SpannableStringBuilder(msg+(TextUtils.equals(extra,"1")?" 已确认":" 去确认"));
            MyClickText span = new MyClickText(v.getContext(),content,message);
            // The span skips the space and covers the three characters; for msg "Amy想邀请2位朋友加入群聊",
            // which is 14 characters long, it runs from 15 to 18.
            builder.setSpan(span, msg.length()+1, msg.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.textDes.setText(builder);
            // LinkMovementMethod lets taps reach the span, and the transparent highlight hides the
            // press background.
            holder.textDes.setMovementMethod(LinkMovementMethod.getInstance());
            holder.textDes.setHighlightColor(Color.TRANSPARENT);
        }catch (Exception e){
            // A missing or unreadable invite list shows the invitation without its count, so a
            // recycled row never keeps another message's text and link.
            holder.textDes.setText(content.getSendUserName()+"想邀请朋友加入群聊");
        }


    }

    @Override
    public Spannable getContentSummary(Context context, AddGroupMessage data) {
        // The summary repeats the invite count but leaves out the confirm suffix; without a
        // readable invite list it leaves out the count, as bindView does.
        try {
            AddGroup addGroup = GsonUtils.parseToGenericObject(data.getInviteList(),new GenericType<AddGroup>(){});
            List<AddGroupBean>  inviteListBeans= addGroup.getInviteList();
            String msg=data.getSendUserName()+"想邀请"+inviteListBeans.size()+"位朋友加入群聊";
            return new SpannableString(msg);
        }catch (Exception e){
            return new SpannableString(data.getSendUserName()+"想邀请朋友加入群聊");
        }
    }

    @Override
    public Spannable getContentSummary(AddGroupMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, AddGroupMessage content, UIMessage message) {
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.textDes)
        TextView textDes;

    }

    /**
     * Holds the content and the UIMessage of the row it was bound to, so a tap acts on that
     * message.
     */
    class MyClickText extends ClickableSpan {
        private Context context;
        UIMessage message;
        AddGroupMessage content;

        public MyClickText(Context context,AddGroupMessage content,UIMessage message) {
            this.context = context;
            this.message=message;
            this.content=content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Confirmed invites draw in R.color.redbag and the rest in R.color.blue, always
            // underlined; the extra is read each time the span is drawn.
            ds.setColor(context.getResources().getColor(TextUtils.equals(message.getExtra(),"1")? R.color.redbag:R.color.blue));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // A confirmed invite ignores taps.
            if (TextUtils.equals(message.getExtra(),"1"))return;

            Intent intent=new Intent();
            intent.setClass(widget.getContext(), AgreeAddGroupActivity.class);
            // The activity gets the AddGroupMessage, parcelled through writeToParcel, under
            // "bean", the target id under "id", the message id, the sent time and the sender's
            // user id under "value".
            intent.putExtra("bean",content);
            intent.putExtra("id",message.getTargetId());
            intent.putExtra("msgId",message.getMessageId());
            intent.putExtra("msgTime",message.getSentTime());
            intent.putExtra("value",message.getSenderUserId());
            context.startActivity(intent);
        }
    }

}
