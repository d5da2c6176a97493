/*
 * Gson deserializer that maps a response object's code, mes and data fields onto an HttpResult,
 * deserializing data into the type argument of the requested HttpResult type.
 */
package pellera.com.baselibrary.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class HttpResultGsonDeserializer implements JsonDeserializer<HttpResult<?>> {

    @Override
    public HttpResult deserialize(final JsonElement json, final Type typeOfT,
                                  final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        // A missing data key leaves the result unset; so does a primitive or JSON null data value,
        // since only the object and array branches below set it.
        final JsonElement dataElement = (jsonObject.has("data")) ? jsonObject.get("data") : null;
        HttpResult result = new HttpResult();
        // A missing code gives status 0 and a missing mes gives an empty message.
        result.setStatus(jsonObject.has("code") ? jsonObject.get("code").getAsInt() : 0);
        result.setMsg(jsonObject.has("mes") ? jsonObject.get("mes").getAsString() : "");
        if (dataElement != null && dataElement.isJsonObject()) {
            // For HttpResult<User> the argument User is used; a raw HttpResult stores the
            // JsonElement itself.
            if (typeOfT instanceof ParameterizedType) {
                Type type = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                result.setResult(context.deserialize(dataElement, type));
            } else {
                result.setResult(dataElement);
            }
        } else if (dataElement != null && dataElement.isJsonArray()) {
            if (typeOfT instanceof ParameterizedType) {
                Type type = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                // Array parse failures are swallowed and yield a null result, unlike object data,
                // whose parse errors propagate to the caller.
                try {
                    result.setResult(context.deserialize(dataElement, type));
                } catch (Exception e) {
                    result.setResult(null);
                }
            } else {
                result.setResult(dataElement);
            }
        }
        return result;

    }
}
