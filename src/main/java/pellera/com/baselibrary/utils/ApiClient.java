package pellera.com.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pellera.com.baselibrary.bean.OkObject;
import pellera.com.baselibrary.constant.Constant;

/**
 * 网络请求. The OkObject's params go as an application/x-www-form-urlencoded (UTF-8) form to
 * Constant.HOST + its url. The request runs on a worker thread, and the callback always runs on the
 * main thread, from whichever thread the call was made. A reply with a 2xx status brings its body to
 * onSuccess; any other status, or no connection, calls onError.
 */
public class ApiClient {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * postAcache keeps each reply under this cache name, keyed by the md5 of url and params.
     */
    private static final String CACHE_NAME = "api_cache";

    public interface CallBack {
        /**
         * 请求成功回调
         *
         * @param body the reply text
         */
        void onSuccess(String body);

        /**
         * 请求失败回调
         */
        void onError();
    }

    public static void post(Context context, OkObject okObject, CallBack callBack) {
        request(context, okObject, true, null, callBack);
    }

    public static void get(Context context, OkObject okObject, CallBack callBack) {
        request(context, okObject, false, null, callBack);
    }

    /**
     * A post whose reply is also cached; when the request fails, the last cached reply for the same
     * url and params goes to onSuccess instead, and onError runs only when there is none.
     */
    public static void postAcache(Context context, OkObject okObject, CallBack callBack) {
        String cacheKey = MD5Util.getMD5(okObject.getUrl() + new TreeMap<>(okObject.getParams()));
        request(context, okObject, true, cacheKey, callBack);
    }

    private static void request(final Context context, OkObject okObject, final boolean isPost,
                                final String cacheKey, final CallBack callBack) {
        final String form = encodeForm(okObject.getParams());
        final String url = Constant.HOST + okObject.getUrl();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String body = null;
            try {
                body = isPost ? execute(url, form) : execute(form.isEmpty() ? url : url + "?" + form, null);
            } catch (IOException e) {
                LogUtil.LogShitou("ApiClient--onError", url + " " + e);
            }
            if (cacheKey != null) {
                if (body != null) {
                    ACacheX.putAsString(context, CACHE_NAME, cacheKey, body);
                } else {
                    body = ACacheX.getAsString(context, CACHE_NAME, cacheKey);
                }
            }
            final String result = body;
            handler.post(() -> {
                if (result != null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onError();
                }
            });
        });
    }

    /**
     * @param form the body to post, or null for a GET
     */
    private static String execute(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return ACacheX.readString(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encodeForm(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return form.toString();
    }
}
