/*
 * Converts text through its UTF-8 bytes both ways, e.g. "hi" encodes to "aGk=", with no line
 * breaks.
 */
package pellera.com.baselibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for the QR code payload: encodeData makes the Base64 text, decodeData reads it back.
 */
public class Base64Util {

    /**
     * @return text as Base64 of its UTF-8 bytes
     */
    public static String encodeData(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * @return the text that encodeData turned into base64
     */
    public static String decodeData(String base64) {
        // DEFAULT decoding skips line breaks; text that is not valid Base64 makes Base64.decode
        // throw IllegalArgumentException.
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
