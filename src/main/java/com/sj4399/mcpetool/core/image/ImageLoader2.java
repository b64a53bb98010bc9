package com.sj4399.mcpetool.core.image;

import android.widget.ImageView;

/**
 * 图片加载类
 */
public interface ImageLoader2 {

    /**
     * 显示图片
     */
    void display(ImageView imageView, String url, ImageOptions imageOptions);

    /**
     * 显示圆形图片
     */
    void displayCircle(ImageView imageView, String url, ImageOptions imageOptions);

    /**
     * 显示圆角度图片
     */
    void displayRounded(ImageView imageView, String url, ImageOptions imageOptions);

    /**
     * 显示头像
     */
    void displayHeadPortrait(ImageView imageview, String url);

    /**
     * 显示头像Bitmap
     */
    void displayHeadBitmap(ImageView view, String url);

    /**
     * 显示站位图片
     */
    void displayPlaceholder(ImageView imageView, String url);

    /**
     * 加载图片，回调返回bitmap对象.
     * @param url 图片url
     * @param callback 回调
     */
    void loadBitmap(String url, ImageLoaderFactory.BitmapCallback callback);

    /**
     * 加载图片并不缓存
     */
    void displayNoCache(ImageView imageview, String url, ImageOptions options);

    /**
     * 加载一张没有缓存的图片
     */
    void displayResource(ImageView imageView, int resourceId, ImageOptions options);


    /**
     * 显示指定剪切的图片
     * @param url 图片地址
     * @param radius 剪切尺寸
     */
    void displayWithRadius(ImageView imageView, String url, int radius);

    /**
     * 显示模糊图片
     * @param radius 模糊半径(像素)
     */
    void loadBlurred(ImageView imageView, String url, int radius);

}
