package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for the IM SDK's built-in bubble: text, notices and images as one line of text; also
 * draws any type that has no registered provider. Subclasses only change the summary.
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
    /**
     * A bare TextView, unlike the SDK's text bubble, which also renders emoji and makes links
     * clickable.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setBackgroundResource(R.drawable.rc_bubble);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(v.getContext(), content));
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        String text = data instanceof TextMessage ? ((TextMessage) data).getContent()
                : data instanceof InformationNotificationMessage ? ((InformationNotificationMessage) data).getMessage()
                : data instanceof ImageMessage ? "[图片]"
                : "[" + data.getClass().getAnnotation(MessageTag.class).value() + "]";
        return new SpannableString(String.valueOf(text));
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
