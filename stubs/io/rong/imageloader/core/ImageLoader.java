package io.rong.imageloader.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Stand-in for the IM SDK's image loader: hands the uri on to Glide. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Needs no init call here, unlike Universal Image Loader, whose displayImage throws
     * IllegalStateException until ImageLoader.init has run.
     */
    public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
        RequestOptions request = new RequestOptions();
        if (options != null) {
            request = request.placeholder(options.loadingRes).error(options.failRes);
        }
        Glide.with(view.getContext()).load(uri).apply(request).into(view);
    }
}
