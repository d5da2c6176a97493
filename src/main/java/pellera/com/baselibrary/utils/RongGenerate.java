/*
 * Draws a letter avatar once and reuses the PNG afterwards: the file name is the MD5 of the first
 * character and id, so a later call with the same pair returns the same uri without drawing.
 * Changing SIZE or COLORS does not redraw files already written.
 */
package pellera.com.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 默认头像: a coloured square with the name's first character, for users and groups without one.
 */
public class RongGenerate {

    private static final int SIZE = 120;
    private static final int[] COLORS = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC};

    /**
     * The colour follows id, so one user keeps one colour. The image is written once per first
     * character and id into java.io.tmpdir, which Android points at the app's cache dir.
     *
     * @return the image's file:// uri
     */
    public static String generateDefaultAvatar(String name, String id) {
        // An empty or null name shows "?"; otherwise the first char is taken.
        String first = TextUtils.isEmpty(name) ? "?" : name.substring(0, 1);
        File dir = new File(System.getProperty("java.io.tmpdir"), "avatar");
        dir.mkdirs();
        File file = new File(dir, MD5Util.getMD5(first + "_" + id) + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // String.valueOf turns a null id into "null"; hashCode % 6 lies in -5 to 5 and abs
            // maps it into the table's indices.
            canvas.drawColor(COLORS[Math.abs(String.valueOf(id).hashCode() % COLORS.length)]);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            // the baseline goes below the centre by half the text's height
            float y = SIZE / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(first, SIZE / 2f, y, paint);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file).toString();
    }
}
