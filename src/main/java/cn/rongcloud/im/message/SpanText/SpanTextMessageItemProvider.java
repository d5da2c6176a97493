/*
 * Renders SpanTextMessage rows in a conversation as centered text: the message's des followed by a
 * link reading 发送朋友验证. Tapping the link starts a friend request for the conversation's target
 * through AddFriendCtr with AddType.needCheck. newView creates each row with its ViewHolder, and
 * bindView fills a recycled row through the holder kept in the view's tag.
 */
package cn.rongcloud.im.message.SpanText;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.ctrbag.AddFriendCtr;
import cn.rongcloud.im.finalvalue.AddType;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider for SpanTextMessage without portrait or progress indicator, centered
 * horizontally.
 */
@ProviderTag(
        messageContent = SpanTextMessage.class,
        showReadState = true,
        showSummaryWithName = false,
        showPortrait = false,
        showProgress = false,
        centerInHorizontal = true
)
public class SpanTextMessageItemProvider extends IContainerItemProvider.MessageProvider<SpanTextMessage> {



    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.spantext_item, null);
        ViewHolder holder = new ViewHolder(view);
        // The holder goes into the tag so that bindView can reuse it without looking up views
        // again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, SpanTextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        try {
            holder.textDes.setText(content.getDes());
            SpannableStringBuilder builder = new SpannableStringBuilder(content.getDes() + "发送朋友验证");
            MyClickText span = new MyClickText(v.getContext(),message.getTargetId());
            // The span covers the six characters of the appended 发送朋友验证; for des "Hi" it runs from
            // 2 to 8.
            builder.setSpan(span, content.getDes().length(), content.getDes().length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.textDes.setText(builder);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan. The
            // transparent highlight hides the press background.
            holder.textDes.setMovementMethod(LinkMovementMethod.getInstance());
            holder.textDes.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    @Override
    public Spannable getContentSummary(Context context, SpanTextMessage data) {
        // The summary is this fixed text, whatever des holds.
        return new SpannableString("对方开启了好友验证");
    }

    @Override
    public Spannable getContentSummary(SpanTextMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, SpanTextMessage content, UIMessage message) {
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.textDes)
        TextView textDes;

    }

    /**
     * Draws the link underlined in R.color.blue and keeps the target id captured when the row was
     * bound.
     */
    class MyClickText extends ClickableSpan {
        private Context context;
        String targetID;

        public MyClickText(Context context,String targetID) {
            this.context = context;
            this.targetID=targetID;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.blue));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            new AddFriendCtr(context, targetID,"", AddType.needCheck).add();
        }
    }

}
