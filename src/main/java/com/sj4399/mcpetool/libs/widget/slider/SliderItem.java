/*
 * Base for one slide. It holds the image source, placeholder and error resources, click extras and
 * a click listener, all set through chained setters that return this. Subclasses build the page
 * view in createView from these protected fields. Only one kind of image source may be chosen, and
 * setting a second kind throws IllegalStateException.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.File;

/**
 * Slider item submit to slider layout
 */
public abstract class SliderItem {

    /**
     * Zero means no placeholder or error image, and ImageSlider skips zero values.
     */
    protected int placeholderRes;
    protected int errorImageRes;

    protected String imageUrl;
    protected int imageResId;
    protected File imageFile;

    protected Context context;

    private Bundle extras;
    protected OnItemClickListener itemClickListener;

    public SliderItem(Context context) {
        this.context = context;
    }

    public SliderItem setPlaceholder(int holder) {
        this.placeholderRes = holder;
        return this;
    }

    public SliderItem setErrorImage(int error) {
        this.errorImageRes = error;
        return this;
    }

    /**
     * Throws if a file or a non-zero resource id is already set. Calling it again with another URL
     * just replaces the earlier one.
     */
    public SliderItem setImageUrl(String url) {
        if (imageFile != null || imageResId != 0) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        this.imageUrl = url;
        return this;
    }

    /**
     * A resource id of 0 counts as unset, so setImageRes(0) never blocks a later setImageUrl.
     */
    public SliderItem setImageRes(int imageResId) {
        if (imageUrl != null || imageFile != null) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        this.imageResId = imageResId;
        return this;
    }

    public SliderItem setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getExtras() {
        return extras;
    }

    public SliderItem setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public abstract View createView();

    /**
     * The listener and extras are read at click time, so setting them after the view is built
     * still takes effect. With no listener the click does nothing.
     */
    protected void bindClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getExtras());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(Bundle bundle);
    }
}
