/*
 * Stores strings as UTF-8 files in the app's private files dir, one file per key inside a folder
 * per cache name; the object methods wrap the string ones with Gson.
 */
package pellera.com.baselibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import pellera.com.baselibrary.utils.gson.GsonUtils;

/**
 * 本地缓存: each value is the file files/cacheName/key in the app's files dir. Objects are kept as
 * their Gson JSON, so a Login reads back with the same field names it was stored with.
 */
public class ACacheX {

    /**
     * Creates the folder on every call, reads included; key becomes a file name, so a key holding
     * a path separator points into a subfolder not created here.
     */
    private static File getFile(Context context, String cacheName, String key) {
        File dir = new File(context.getFilesDir(), cacheName);
        dir.mkdirs();
        return new File(dir, key);
    }

    public static void putAsString(Context context, String cacheName, String key, String value) {
        // FileOutputStream truncates, so each put replaces the previous value whole; on failure
        // the error is only printed and the caller is not told.
        try (OutputStream out = new FileOutputStream(getFile(context, cacheName, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return null when nothing is stored under key
     */
    public static String getAsString(Context context, String cacheName, String key) {
        File file = getFile(context, cacheName, key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text; ApiClient reads reply bodies with it too.
     */
    static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 4096-byte chunks until read returns -1; the whole stream is held in memory
        // before decoding.
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void putAsObject(Context context, String cacheName, String key, Object value) {
        putAsString(context, cacheName, key, GsonUtils.parseObject(value));
    }

    /**
     * @return null when nothing (or "") is stored under key
     */
    public static <T> T getAsObject(Context context, String cacheName, String key, Class<T> cls) {
        String json = getAsString(context, cacheName, key);
        // A malformed stored value makes Gson throw rather than return null.
        return json == null ? null : GsonUtils.parseJSON(json, cls);
    }
}
