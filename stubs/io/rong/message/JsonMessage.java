package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.function.IntFunction;

import org.json.JSONException;
import org.json.JSONObject;

/** Shared by the IM SDK's built-in message stand-ins: a flat JSON object of strings, also used as the Parcel form. */
public abstract class JsonMessage extends MessageContent {
    private final String[] keys;
    protected final String[] values;

    protected JsonMessage(byte[] bytes, String... keys) {
        this.keys = keys;
        values = new String[keys.length];
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            for (int i = 0; i < keys.length; i++) {
                values[i] = json.optString(keys[i], null);
            }
        } catch (JSONException ignored) {
            // empty or not JSON: every value stays null
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends JsonMessage> T with(String... values) {
        System.arraycopy(values, 0, this.values, 0, values.length);
        return (T) this;
    }

    /**
     * Only the listed keys are written. The SDK's built-in types also write sender info under
     * "user" and read it back, so user info set here is lost in the bytes and in the Parcel form.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keys.length; i++) {
                json.putOpt(keys[i], values[i]);
            }
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    protected static <T> Creator<T> creator(Function<byte[], T> decode, IntFunction<T[]> array) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return decode.apply(in.createByteArray());
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }
}
