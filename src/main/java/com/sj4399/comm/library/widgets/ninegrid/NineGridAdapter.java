package com.sj4399.comm.library.widgets.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridAdapter<T> {

  /**
   * Bind data to image view
   */
  protected abstract void bindImage(Context context, ImageView imageView, T t);

  /**
   * Optional callback with the item list; does nothing by default.
   */
  protected void onImagesLoaded(Context context, int count, List<T> items) {
  }
  /**
   * Get ImageView. Default is {@link GridImageView}. Subclasses may return any ImageView subclass.
   */
  protected ImageView createImageView(Context context) {
    // CENTER_CROP fills the cell and trims the overflow. An override that returns another
    // ImageView must set its own scale type.
    GridImageView imageView = new GridImageView(context);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return imageView;
  }


}
