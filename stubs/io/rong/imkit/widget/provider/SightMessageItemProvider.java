package io.rong.imkit.widget.provider;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

/** Stand-in for the IM SDK's short video bubble: video is a device here, so it shows a label. */
@ProviderTag(messageContent = SightMessage.class)
public class SightMessageItemProvider extends TextMessageItemProvider {
    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString("[小视频]");
    }
}
