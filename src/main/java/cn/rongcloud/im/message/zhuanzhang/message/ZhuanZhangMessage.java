/*
 * Chat message content registered under the tag RC:ZhuanZhangMsg and stored with the conversation.
 * It carries seven string fields and travels in two forms. encode and the byte[] constructor turn
 * it into and out of UTF-8 JSON for sending, while writeToParcel, the Parcel constructor and
 * CREATOR move it between Android components. obtain and the seven-argument constructor build an
 * outgoing message. Nothing here checks or parses the values, so amount stays text.
 */
package cn.rongcloud.im.message.zhuanzhang.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账消息。The payer sends it with status "0" after DOTRANSFER; the payee sends a copy with
 * status "2" back once the transfer is accepted.
 */
@MessageTag(value = "RC:ZhuanZhangMsg", flag = MessageTag.ISPERSISTED
)
public class ZhuanZhangMessage extends MessageContent {
    /**
     * Log tag shared by the encode and decode error paths.
     */
    private static final String TAG = "ZhuanZhangMessage";

    private String amount;
    private String des;
    private String imgUrl;
    private String sendUserId;
    private String sendUserName;
    private String status;
    /**
     * 转账id，GETTRANINFO / ACCEPTTRANS 的 tid。
     */
    private String transferId;

    /**
     * Leaves every field null until the setters fill them.
     */
    public ZhuanZhangMessage() {
    }

    public ZhuanZhangMessage(String amount, String des, String imgUrl, String sendUserId, String sendUserName, String status, String transferId) {
        this.amount = amount;
        this.des = des;
        this.imgUrl = imgUrl;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.status = status;
        this.transferId = transferId;
    }

    /**
     * Uses the same argument order as the constructor it calls, so swapping two strings here would
     * compile and silently put values in the wrong fields.
     */
    public static ZhuanZhangMessage obtain(String amount, String des, String imgUrl, String sendUserId, String sendUserName, String status, String transferId) {
        return new ZhuanZhangMessage(amount, des, imgUrl, sendUserId, sendUserName, status, transferId);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so unset fields are
        // absent from the payload and come back null after decoding.
        try {
            // The JSON keys written here must match the ones read in the byte[] constructor.
            jsonObj.put("amount", getAmount());
            jsonObj.put("des", getDes());
            jsonObj.put("imgUrl", getImgUrl());
            jsonObj.put("sendUserId", getSendUserId());
            jsonObj.put("sendUserName", getSendUserName());
            jsonObj.put("status", getStatus());
            jsonObj.put("transferId", getTransferId());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            // Every Java runtime must support UTF-8, so the null return is not expected in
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
    public ZhuanZhangMessage(byte[] data) {
        // data must not be null: new String(null, ...) throws NullPointerException, which neither
        // catch below handles.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Malformed JSON is caught below and only logged, leaving every field null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // has is checked first because optString returns an empty string for a missing key, so
            // an absent key stays null, as it was before encode. A non-string value, such as a
            // number, is read as its text form.
            if (jsonObject.has("amount")) {
                setAmount(jsonObject.optString("amount"));
            }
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
            if (jsonObject.has("status")) {
                setStatus(jsonObject.optString("status"));
            }
            if (jsonObject.has("transferId")) {
                setTransferId(jsonObject.optString("transferId"));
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
    public ZhuanZhangMessage(Parcel in) {
        // Reads follow writeToParcel exactly.
        setAmount(in.readString());
        setDes(in.readString());
        setImgUrl(in.readString());
        setSendUserId(in.readString());
        setSendUserName(in.readString());
        setStatus(in.readString());
        setTransferId(in.readString());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * The provider passes this object to ShouKuanStatusActivity as the Intent extra "bean1".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position. Any mismatch shifts every later value into the wrong setter.
        dest.writeString(amount);
        dest.writeString(des);
        dest.writeString(imgUrl);
        dest.writeString(sendUserId);
        dest.writeString(sendUserName);
        dest.writeString(status);
        dest.writeString(transferId);
    }

    /**
     * Parcelable requires this public static field to rebuild the message, for example when an
     * Intent extra is read back.
     */
    public static final Creator<ZhuanZhangMessage> CREATOR = new Creator<ZhuanZhangMessage>() {

        @Override
        public ZhuanZhangMessage createFromParcel(Parcel source) {
            return new ZhuanZhangMessage(source);
        }

        @Override
        public ZhuanZhangMessage[] newArray(int size) {
            return new ZhuanZhangMessage[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
