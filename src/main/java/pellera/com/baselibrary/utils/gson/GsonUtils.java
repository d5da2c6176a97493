/*
 * Wraps one Gson built once with the HttpResult adapter; Gson keeps no per-call state, so the
 * static instance serves every thread.
 */
package pellera.com.baselibrary.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One Gson for the app. HttpResult, with any type argument, goes through HttpResultGsonDeserializer;
 * everything else uses the Java field names. Malformed JSON throws.
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(HttpResult.class, new HttpResultGsonDeserializer())
            .create();

    public static <T> T parseToGenericObject(String json, GenericType<T> type) {
        // Takes the target from type.getType() instead of a Class, so a type with arguments can be
        // named.
        return gson.fromJson(json, type.getType());
    }

    public static <T> T parseJSON(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String parseObject(Object object) {
        // toJson of null gives "null", which parseJSON reads back as null.
        return gson.toJson(object);
    }
}
