/*
 * Drawable that paints a bitmap with anti-aliasing and bitmap filtering; displayHeadBitmap uses it
 * to show a head image at a set size.
 */
package com.sj4399.mcpetool.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.sj4399.comm.library.utils.DensityUtils;

public class HeadBitmapDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Context context;

    private HeadBitmapDrawable(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.context = context;
    }

    public static HeadBitmapDrawable create(Context context, Bitmap bitmap) {
        return new HeadBitmapDrawable(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // Stretches the top-left 250 by 250 pixel region of the bitmap into a 53 by 110 dp
            // area at the canvas origin, so the square source ends up taller than it is wide and
            // the drawable's bounds are ignored.
            canvas.drawBitmap(bitmap, new Rect(0, 0, 250, 250), new Rect(0, 0, DensityUtils.dp2px(context, 53f), DensityUtils.dp2px(context, 110f)), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only when the alpha actually changes.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Opaque only when a bitmap exists and has no alpha channel.
        return bitmap == null || bitmap.hasAlpha() ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }


}
