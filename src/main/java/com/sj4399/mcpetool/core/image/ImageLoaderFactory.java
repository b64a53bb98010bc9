/*
 * Hands out the app's ImageLoader2, a new GlideImageLoader for the given context on each call.
 */
package com.sj4399.mcpetool.core.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Image Loader 工厂
 */
public class ImageLoaderFactory {
    /**
     * 创建 imageloader 对象
     */
    public static ImageLoader2 create(Context context) {
        return new GlideImageLoader(context);
    }

    /**
     * loadBitmap calls this only on success.
     */
    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }
}
