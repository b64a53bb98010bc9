/*
 * Slider item that shows one picture in an ImageView with rounded corners. createView builds a new
 * ImageView on each call, starts an asynchronous Glide bitmap load into it and attaches the click
 * handler from SliderItem. The image source, placeholder and error image come from fields that
 * SliderItem's setters fill, and a zero placeholder or error resource means none is applied.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 图片类型的轮播图
 */

public class ImageSlider extends SliderItem {

    public ImageSlider(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        final ImageView targetView = new ImageView(getContext());
        this.loadImage(targetView);
        bindClickListener(targetView);
        return targetView;
    }

    /**
     * Picks one source in fixed order: URL first, then file, then resource id, where a zero id
     * counts as unset. If no source is set, no request is made and the view stays empty.
     */
    protected void loadImage(final ImageView imageView) {
        RequestManager requestManager = Glide.with(getContext());
        BitmapRequestBuilder<?, Bitmap> requestCreator = null;
        if (imageUrl != null) {
            requestCreator = requestManager.load(imageUrl).asBitmap();
        } else if (imageFile != null) {
            requestCreator = requestManager.load(imageFile)
                    .asBitmap();
        } else if (imageResId != 0) {
            requestCreator = requestManager.load(Integer.valueOf(imageResId)).asBitmap();
        }
        if (requestCreator != null) {
            if (placeholderRes != 0) {
                requestCreator.placeholder(placeholderRes);
            }
            if (errorImageRes != 0) {
                requestCreator.error(errorImageRes);
            }
            requestCreator.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Overriding setResource replaces the target's plain bitmap assignment with a
                    // rounded drawable whose corner radius is 3 dp.
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    roundedBitmapDrawable.setCornerRadius(dpToPx(context, 3));
                    imageView.setImageDrawable(roundedBitmapDrawable);
                }
            });
        }
    }

    /**
     * Converts dp to pixels and truncates instead of rounding, so 3 dp at density 1.5 gives 4.5,
     * stored as 4.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
