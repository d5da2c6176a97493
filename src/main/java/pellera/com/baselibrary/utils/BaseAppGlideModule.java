package pellera.com.baselibrary.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor writes GlideApp, GlideRequests and GlideRequest into this package
 * from this module.
 */
@GlideModule
public final class BaseAppGlideModule extends AppGlideModule {
}
