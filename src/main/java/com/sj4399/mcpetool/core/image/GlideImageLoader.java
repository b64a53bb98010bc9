/*
 * Implements ImageLoader2 on Glide, bound to the context given at construction. Most URL methods
 * wrap the address in a GlideUrl that carries a fixed User-Agent header and load it as a bitmap.
 * display, displayRounded, displayCircle, displayPlaceholder and displayHeadBitmap go through
 * loadInto and applyOptions, which add placeholder and error images and cache all disk variants.
 * The bitmap then goes straight into the view or through a custom target that reshapes it first.
 * The no-cache methods load plain URLs or resource ids and skip both caches.
 */
package com.sj4399.mcpetool.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.transform.RadiusTransformation;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.image.transform.BlurTransformation;
import com.sj4399.mcpetool.core.image.transform.CircleCropTransformation;

public class GlideImageLoader implements ImageLoader2 {

    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void display(ImageView view, String url, ImageOptions options) {
        this.loadInto(view, url, options, null);
    }

    @Override
    public void displayRounded(final ImageView view, String url, final ImageOptions options) {
        // The custom target wraps the bitmap in a RoundedBitmapDrawable whose corner radius is the
        // options' cornerRadius in dp, converted to pixels. Options must therefore be non-null
        // here, unlike in display.
        this.loadInto(view, url, options, new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(DensityUtils.dp2px(context, options.getCornerRadius()));
                view.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void displayCircle(final ImageView view, String url, final ImageOptions options) {
        this.loadInto(view, url, options, new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // Rounding happens at draw time in the drawable; the bitmap itself is left
                // unchanged.
                circularBitmapDrawable.setCircular(true);
                view.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void displayHeadPortrait(ImageView imageview, String url) {
        // With a null url no GlideUrl is built and the default head-portrait drawable is loaded
        // instead; either source is then circle-cropped by CircleCropTransformation.
        Object imgObj = null;
        if (url != null) {
            imgObj = new GlideUrl(
                    url, new LazyHeaders.Builder().addHeader("User-Agent", "app.example.mcpetool").build()
            );
        }
        Glide
                .with(context)
                .load(imgObj == null ? Integer.valueOf(R.drawable.icon_default_headportrait) : imgObj).asBitmap()
                .transform(new CircleCropTransformation(context))
                .into(imageview);
    }

    @Override
    public void displayPlaceholder(ImageView view, String url) {
        // Only a gray placeholder is set; the error image stays 0, so applyOptions adds no error
        // image.
        ImageOptions options = new ImageOptions.Builder()
                .setPlaceholderRes(R.color.gray)
                .build();
        this.loadInto(view, url, options, null);
    }

    /** 显示头像bitmap
     */
    @Override
    public void displayHeadBitmap(final ImageView view, String url) {
        this.loadInto(view, url, new ImageOptions.Builder().build(), new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                // HeadBitmapDrawable draws a fixed region of the bitmap at a fixed size rather
                // than fitting it to the view.
                HeadBitmapDrawable drawable = HeadBitmapDrawable.create(context, resource);
                view.setImageDrawable(drawable);
            }
        });
    }

    @Override
    public void loadBitmap(String url, final ImageLoaderFactory.BitmapCallback callback) {
        GlideUrl glideUrl = new GlideUrl(
                url, new LazyHeaders.Builder().addHeader("User-Agent", "app.example.mcpetool").build()
        );
        Glide
                .with(context)
                .load(glideUrl).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        callback.onLoaded(resource);
                    }
                });
    }

    @Override
    public void displayNoCache(ImageView view, String url, ImageOptions options) {
        // Loads the plain url string without the User-Agent header and skips both the disk and the
        // memory cache, so each call fetches the image again.
        Glide
                .with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(view);
    }

    @Override
    public void displayResource(ImageView view, int resourceId, ImageOptions options) {
        Glide
                .with(context)
                .load(Integer.valueOf(resourceId))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(view);
    }

    @Override
    public void displayWithRadius(ImageView imageview, String url, int radius) {
        GlideUrl glideUrl = new GlideUrl(
                url, new LazyHeaders.Builder().addHeader("User-Agent", "app.example.mcpetool").build()
        );
        // No disk strategy is set here, so Glide's default applies; the same holds for
        // loadBlurred.
        Glide.with(context)
                .load(glideUrl).asBitmap()
                .transform(new RadiusTransformation(context, radius))
                .into(imageview);
    }

    @Override
    public void loadBlurred(ImageView imageview, String url, int radius) {
        GlideUrl glideUrl = new GlideUrl(
                url, new LazyHeaders.Builder().addHeader("User-Agent", "app.example.mcpetool").build()
        );
        Glide.with(context)
                .load(glideUrl).asBitmap()
                .transform(new BlurTransformation(context, radius))
                .into(imageview);
    }

    /**
     * Shared path for the option-driven methods: builds the header-bearing GlideUrl, requests a
     * bitmap and hands off to applyOptions.
     */
    private void loadInto(ImageView view, String url, ImageOptions options, BitmapImageViewTarget target) {
        GlideUrl glideUrl = new GlideUrl(
                url, new LazyHeaders.Builder().addHeader("User-Agent", "app.example.mcpetool").build()
        );
        applyOptions(view, Glide.with(context).load(glideUrl).asBitmap(), options, target);
    }

    private <T> void applyOptions(ImageView view, BitmapRequestBuilder<T, Bitmap> builder, ImageOptions options, BitmapImageViewTarget target) {
        // A resource id of 0 counts as unset, so options built without setters add neither a
        // placeholder nor an error image; null options are handled the same way.
        if (options != null && options.getPlaceholderRes() != 0) {
            builder.placeholder(options.getPlaceholderRes());
        }

        if (options != null && options.getErrorRes() != 0) {
            builder.error(options.getErrorRes());
        }

        builder.diskCacheStrategy(DiskCacheStrategy.ALL);

        // A custom target takes the place of loading into the view directly; the target was built
        // around the view and is what finally sets the image.
        if (target != null) {
            builder.into(target);
        } else {
            builder.into(view);
        }
    }
}
