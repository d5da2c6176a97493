/*
 * Defines a persisted chat message whose own content is one string, des, sent between devices as
 * UTF-8 JSON and between components as a Parcel. encode pairs with the byte[] constructor, and
 * writeToParcel pairs with the Parcel constructor; each pair must agree on keys or on order. Both
 * paths also carry the user info and the burn-after-read flag and duration kept by MessageContent.
 */
package cn.rongcloud.im.message.SpanText;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The io.rong IM library matches incoming messages to this class by the name RC:SpanTextMsg, and
 * ISPERSISTED makes it store them.
 */
@MessageTag(value = "RC:SpanTextMsg", flag = MessageTag.ISPERSISTED
)
@DestructionTag
public class SpanTextMessage extends MessageContent {
    private static final String TAG = "SpanTextMessage";

    private String des;

    public SpanTextMessage() {
    }

    public SpanTextMessage(String des) {
        this.des = des;
    }


    public static SpanTextMessage obtain(String des) {
        return new SpanTextMessage( des);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null des produces JSON with
            // no des key.
            jsonObj.put("des", getDes());
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (Exception e) {
            // A failure while filling the object is only logged, and the keys added before it are
            // still encoded.
            Log.e(TAG, e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }



    public SpanTextMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Each key is read only when present, so absent keys leave des, user info and the burn
            // fields at their defaults. A JSONException, such as a non-boolean isBurnAfterRead,
            // stops parsing there and skips the later keys.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("des")) {
                setDes(jsonObject.optString("des"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("isBurnAfterRead")) {
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }
            if (jsonObject.has("burnDuration")) {
                setDestructTime(jsonObject.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    /**
     * 给消息赋值。
     *
     * @param in 实现了Parcelable 的message 的 Parcel。
     */
    public SpanTextMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes: des, user info, the burn flag as an int
        // where 1 means true, then the duration. Reordering either side shifts every later field.
        setDes(in.readString());
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));

    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable 对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest 对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(des);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());

    }

    public static final Creator<SpanTextMessage> CREATOR = new Creator<SpanTextMessage>() {

        @Override
        public SpanTextMessage createFromParcel(Parcel source) {
            return new SpanTextMessage(source);
        }

        @Override
        public SpanTextMessage[] newArray(int size) {
            return new SpanTextMessage[size];
        }
    };

    /**
     * Replaces each token of the form [/u<hex>] with the character at that code point, so
     * "a[/u41]b" becomes "aAb"; text without tokens comes back unchanged. A hex value too large
     * for an int, or beyond the code point range, throws.
     */
    private String getEmotion(String context) {
        Pattern patten = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = patten.matcher(context);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group(1);
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(Integer.parseInt(word, 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }


}
