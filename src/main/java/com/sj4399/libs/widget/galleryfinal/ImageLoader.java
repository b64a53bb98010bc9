package com.sj4399.libs.widget.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;

import java.io.Serializable;

/**
 * Loads a local photo into a picker cell, at about the given size.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
