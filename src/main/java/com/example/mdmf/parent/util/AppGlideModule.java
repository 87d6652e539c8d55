/*
 * Configures Glide to keep its disk cache in the app's internal cache directory, in a folder named
 * "glide_cache" capped at 100 MB, and registers no extra components.
 */
package com.example.mdmf.parent.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class AppGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an int.
        int maxSize = 100 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", maxSize));

    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
