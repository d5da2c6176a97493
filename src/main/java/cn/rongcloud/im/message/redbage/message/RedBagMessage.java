/*
 * Turns a red packet into the IM SDK's message form. It serializes to UTF-8 JSON for sending and
 * storing, and reads the same JSON back through the byte[] constructor. It also implements
 * Parcelable so a message can go into an Intent. The JSON path and the Parcel path are separate,
 * so a field must be added to both and kept in the same order in writeToParcel and the Parcel
 * constructor. The tag "RC:RedBagMsg" marks the message as persisted.
 */
package cn.rongcloud.im.message.redbage.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息。The server sends it from the packet sender when a packet is created (GETREDPACKET),
 * so the JSON keys here are the server's: des, imgUrl, sendUserId, sendUserName, redId, type,
 * status.
 */
@MessageTag(value = "RC:RedBagMsg", flag = MessageTag.ISPERSISTED
)
public class RedBagMessage extends MessageContent {
    /**
     * Tag for the log lines written when encoding or decoding fails.
     */
    private static final String TAG = "RedBagMessage";

    private String des;
    private String imgUrl;
    private String sendUserId;
    private String sendUserName;
    /**
     * 红包id，抢红包(rid)和红包详情(rpid)都用它。
     */
    private String redId;
    /**
     * 1 单聊，2 群普通红包，3 拼手气红包。
     */
    private int type;
    /**
     * 0 未领取，1 已领取，3 已过期。
     */
    private int status;

    /**
     * Leaves every string null and both ints at 0.
     */
    public RedBagMessage() {
    }

    /**
     * The parameter order is des, imgUrl, redId, sendUserId, sendUserName, which puts redId before
     * the sender fields, unlike the field declarations.
     */
    public RedBagMessage(String des, String imgUrl, String redId, String sendUserId, String sendUserName, int type, int status) {
        this.des = des;
        this.imgUrl = imgUrl;
        this.redId = redId;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.type = type;
        this.status = status;
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static RedBagMessage obtain(String des, String imgUrl, String redId, String sendUserId, String sendUserName, int type, int status) {
        return new RedBagMessage(des, imgUrl, redId, sendUserId, sendUserName, type, status);
    }

    @Override
    public byte[] encode() {
        // In org.json, putting a null value removes the key, so null strings are left out of the
        // JSON and decode back to null.
        JSONObject jsonObj = new JSONObject();
        try {
            // The JSON keys written here must match the ones read in the byte[] constructor.
            jsonObj.put("des", getDes());
            jsonObj.put("imgUrl", getImgUrl());
            jsonObj.put("sendUserId", getSendUserId());
            jsonObj.put("sendUserName", getSendUserName());
            jsonObj.put("redId", getRedId());
            jsonObj.put("type", getType());
            jsonObj.put("status", getStatus());
        } catch (Exception e) {
            // A failure is only logged, and whatever keys were already put are still encoded.
            Log.e(TAG, e.getMessage());
        }
        try {
            // UTF-8 is a charset every Java platform must support, so this encode does not fail in
            // practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every key is optional. A missing key leaves its field at the default.
     */
    public RedBagMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is checked with has, so a field whose key is absent keeps its default.
            if (jsonObject.has("des")) {
                setDes(jsonObject.optString("des"));
            }
            if (jsonObject.has("imgUrl")) {
                setImgUrl(jsonObject.optString("imgUrl"));
            }
            if (jsonObject.has("sendUserId")) {
                setSendUserId(jsonObject.optString("sendUserId"));
            }
            if (jsonObject.has("sendUserName")) {
                setSendUserName(jsonObject.optString("sendUserName"));
            }
            if (jsonObject.has("redId")) {
                setRedId(jsonObject.optString("redId"));
            }
            if (jsonObject.has("type")) {
                // optInt gives 0 for a value that cannot be read as a number.
                setType(jsonObject.optInt("type"));
            }
            if (jsonObject.has("status")) {
                setStatus(jsonObject.optInt("status"));
            }
        } catch (JSONException e) {
            // Invalid JSON is logged and leaves the object with whatever fields were set before
            // the failure.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * 给消息赋值。
     *
     * @param in 实现了Parcelable 的message 的 Parcel。
     */
    public RedBagMessage(Parcel in) {
        // Reads follow writeToParcel exactly.
        setDes(in.readString());
        // Read back in the order writeToParcel writes them: five strings, then type and status.
        setImgUrl(in.readString());
        setSendUserId(in.readString());
        setSendUserName(in.readString());
        setRedId(in.readString());
        setType(in.readInt());
        setStatus(in.readInt());
    }

    @Override
    public int describeContents() {
        // The message holds no file descriptors.
        return 0;
    }

    /**
     * The provider passes this object to RedBagDetailActivity as the Intent extra "bean".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor reads; changing one without
        // the other mixes up the fields.
        dest.writeString(des);
        dest.writeString(imgUrl);
        dest.writeString(sendUserId);
        dest.writeString(sendUserName);
        dest.writeString(redId);
        dest.writeInt(type);
        dest.writeInt(status);
    }

    /**
     * Android rebuilds the message from a Parcel through this creator, which calls the Parcel
     * constructor.
     */
    public static final Creator<RedBagMessage> CREATOR = new Creator<RedBagMessage>() {

        @Override
        public RedBagMessage createFromParcel(Parcel source) {
            return new RedBagMessage(source);
        }

        @Override
        public RedBagMessage[] newArray(int size) {
            return new RedBagMessage[size];
        }
    };

    /**
     * encode reads every field through these getters.
     */
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
