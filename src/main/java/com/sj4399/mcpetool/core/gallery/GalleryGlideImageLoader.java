/*
 * Loads local image files into the gallery picker's image views through Glide, serving as the
 * ImageLoader the gallery widget calls. Each request reads the file afresh with no disk or memory
 * caching, scales it to the requested size, and keeps its Glide request in a keyed view tag.
 */
package com.sj4399.mcpetool.core.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.sj4399.libs.widget.galleryfinal.ImageLoader;
import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;
import com.sj4399.mcpetool.R;

public class GalleryGlideImageLoader  implements ImageLoader {

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // Glide looks up the view's previous request through this getter and setter
                    // pair, so a recycled view's old load can be cleared; storing it under a
                    // resource key leaves the view's plain tag free.
                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }
                });

    }

}
