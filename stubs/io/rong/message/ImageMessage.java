package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

/** Stand-in for the IM SDK's image message: the image travels as its uri; RongIMClient uploads a local one and sends the served URL. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED)
public class ImageMessage extends JsonMessage {
    public static final Creator<ImageMessage> CREATOR = creator(ImageMessage::new, ImageMessage[]::new);

    public ImageMessage(byte[] bytes) {
        super(bytes, "thumbUri", "imageUri");
    }

    /**
     * A null uri becomes the text "null" here; the IM SDK's ImageMessage keeps null.
     */
    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        return new ImageMessage(new byte[0]).with(String.valueOf(thumbUri), String.valueOf(localUri));
    }
}
