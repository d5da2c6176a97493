/*
 * Renders a placeholder avatar image from a nickname. getHead inflates the view_head layout and
 * puts the first character of the nickname, or ? when the nickname is empty, into its text view.
 * createBitmap then draws that view into an 80 dp square bitmap, and getHead saves the bitmap into
 * the device image store and returns its content Uri.
 */
package cn.rongcloud.im.ctrbag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.utils.DpUtils;

public class HeadTextCtr {

    public static Uri getHead(Context context, String nickName) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int size = (int) DpUtils.convertDpToPixel(80, context);
        View view = inflater.inflate(R.layout.view_head, null);
        TextView textView = (TextView) view.findViewById(R.id.text);

        if (TextUtils.isEmpty(nickName)) {
            textView.setText("?");
        } else {
            textView.setText(nickName.substring(0, 1));
        }
        Bitmap bitmap = createBitmap(view, size, size);
        // MediaStore stores the bitmap as a new image and returns its content URI as a string,
        // which is parsed into the returned Uri.
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));
    }


    /**
     * A detached view, such as the one getHead inflates with no parent, has zero width and height
     * until it is measured and laid out, so both steps must come before Bitmap.createBitmap.
     * EXACTLY forces the requested size, and the white fill lies under whatever the layout draws.
     */
    public static Bitmap createBitmap(View v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bitmap;
    }

}
