/*
 * Glide transformation that copies the source pixels into an int array, blurs them by running
 * boxBlur horizontally into a second buffer and vertically back, twice, and writes the result into
 * an ARGB_8888 bitmap. outWidth and outHeight are not used, so the output keeps the source's size.
 * Alpha is averaged along with the colour channels.
 */
package com.sj4399.mcpetool.core.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the bitmap with a box blur of the given radius in pixels, run twice (horizontal then
 * vertical each time), which comes close to a gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // One int per pixel in row-major order; with buffer, two such arrays are held at once.
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass ends with the result back in pixels, because the vertical step writes from
        // buffer into pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        // A pooled bitmap of this size and config is reused when Glide has one; otherwise a new
        // one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with the radius pixels on both sides along one direction, edges clamped.
     */
    private void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Divisor for the running sums; radius 2 gives a window of 5 pixels.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sums for position 0 over -radius to radius; clamping repeats the edge
            // pixel, so with radius 2 the first pixel is counted three times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha in 0 to 255; the other channels are masked to 0
                // to 255.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the current average before the window slides; integer division rounds
                // down.
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step, adding the pixel entering at i+radius+1 and dropping
                // the one leaving at i-radius, so a line costs the same whatever the radius.
                int p = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int q = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (p >>> 24) - (q >>> 24);
                r += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Horizontal walks a row, with line as y; vertical walks a column, with line as x and a
        // stride of width.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public String getId() {
        // The radius is part of Glide's cache key, so blurs with different radii are cached apart.
        return getClass().getName() + radius;
    }
}
