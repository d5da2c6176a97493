/*
 * Defines a persisted group-invitation message carrying a text, an image URL, the sender's name
 * and inviteList, a JSON string that the item provider parses into an AddGroup. encode and the
 * byte[] constructor turn it to and from UTF-8 JSON under the keys message, imgUrl, inviteList and
 * sendUserName. writeToParcel and the Parcel constructor copy it through a Parcel in a fixed
 * order. Both paths also carry the user info and the burn-after-read flag and duration kept by
 * MessageContent.
 */
package cn.rongcloud.im.message.addgroup;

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
 * The io.rong IM library maps messages named RC:GroupAuthMsg to this class, and ISPERSISTED makes
 * it store them.
 */
@MessageTag(value = "RC:GroupAuthMsg", flag = MessageTag.ISPERSISTED
)
@DestructionTag
public class AddGroupMessage extends MessageContent {
    private static final String TAG = "AddGroupMessage";

    private String message;
    private String imgUrl;
    /**
     * Kept as raw JSON text; this class never parses it, so its shape is only checked where it is
     * read.
     */
    private String inviteList;
    private String sendUserName;

    public AddGroupMessage() {
    }

    /**
     * In the arguments inviteList comes before imgUrl, unlike the field order; callers of this
     * constructor and of obtain must keep that order.
     */
    public AddGroupMessage(String message, String inviteList, String imgUrl,String sendUserName) {
        this.message = message;
        this.imgUrl=imgUrl;
        this.inviteList = inviteList;
        this.sendUserName=sendUserName;
    }


    public static AddGroupMessage obtain(String message, String inviteList, String imgUrl,String sendUserName) {
        return new AddGroupMessage( message, inviteList,  imgUrl,sendUserName);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so unset fields are left out of the
            // JSON rather than written as null.
            jsonObj.put("message", getMessage());
            jsonObj.put("imgUrl", getImgUrl());
            jsonObj.put("inviteList", getInviteList());
            jsonObj.put("sendUserName", getSendUserName());
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (Exception e) {
            // Errors here are only logged, and the keys added before the failure are still
            // encoded.
            Log.e(TAG, e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }



    public AddGroupMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Each key is applied only if it is present, so a payload without imgUrl leaves that
            // field null. A JSONException stops at the failing key, and the keys after it in this
            // order are not read.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("message")) {
                setMessage(jsonObject.optString("message"));
            }
            if (jsonObject.has("imgUrl")) {
                setImgUrl(jsonObject.optString("imgUrl"));
            }
            if (jsonObject.has("inviteList")) {
                setInviteList(jsonObject.optString("inviteList"));
            }

            if (jsonObject.has("sendUserName")) {
                setSendUserName(jsonObject.optString("sendUserName"));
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
    public AddGroupMessage(Parcel in) {
        // Must read in writeToParcel's order: message, imgUrl, inviteList, sendUserName, user
        // info, burn flag as 1 or 0, then duration. This differs from the constructor's argument
        // order, and a mismatch puts each string into the wrong field.
        setMessage(in.readString());
        setImgUrl(in.readString());
        setInviteList(in.readString());
        setSendUserName(in.readString());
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
        dest.writeString(message);
        dest.writeString(imgUrl);
        dest.writeString(inviteList);
        dest.writeString(sendUserName);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());

    }

    /**
     * Android uses this to rebuild the message from a Parcel, for example after the item provider
     * puts it into an Intent as the bean extra.
     */
    public static final Creator<AddGroupMessage> CREATOR = new Creator<AddGroupMessage>() {

        @Override
        public AddGroupMessage createFromParcel(Parcel source) {
            return new AddGroupMessage(source);
        }

        @Override
        public AddGroupMessage[] newArray(int size) {
            return new AddGroupMessage[size];
        }
    };

    /**
     * Turns each [/u<hex>] token into the character at that code point, for example "[/u41]" into
     * "A", and keeps all other text. A hex value too large for an int, or beyond the code point
     * range, throws.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInviteList() {
        return inviteList;
    }

    public void setInviteList(String inviteList) {
        this.inviteList = inviteList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
