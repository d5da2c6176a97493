/*
 * Writes a bitmap as a PNG to shared storage and announces it to the media scanner, and sends an
 * image with text through the system share chooser; each call stands alone with no shared state.
 */
package pellera.com.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * 保存图片 as Pictures/name.png on the shared storage and lets the gallery know of it. Needs
     * WRITE_EXTERNAL_STORAGE.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // An existing file of the same name is overwritten.
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Sent only after the stream is closed, so the scanner reads the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * 分享给微信好友: hands text and image to the system share sheet, where WeChat is one of the
     * targets. The image goes through the media store, since a file:// Uri may not leave the app.
     */
    public static void shareWechatFriend(Context context, String text, File image) {
        try {
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    image.getAbsolutePath(), image.getName(), null);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            Intent chooser = Intent.createChooser(intent, "分享");
            // Needed because context need not be an Activity, and starting an activity from a
            // non-Activity context without a new task fails.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
