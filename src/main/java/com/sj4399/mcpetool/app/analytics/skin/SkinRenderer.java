package com.sj4399.mcpetool.app.analytics.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InvalidObjectException;

/**
 * Draws the front of a character from a skin image: 64 x 32 (classic) or 64 x 64. The "steve"
 * model has 4-pixel arms, "alex" 3-pixel arms.
 */
public class SkinRenderer {

    private static final int SCALE = 8;

    private final Bitmap skin;
    private final int armWidth;

    public SkinRenderer(String model, Bitmap skin) throws InvalidObjectException {
        if (skin == null || skin.getWidth() != 64 || (skin.getHeight() != 32 && skin.getHeight() != 64)) {
            throw new InvalidObjectException("not a skin image");
        }
        this.skin = skin;
        this.armWidth = "alex".equals(model) ? 3 : 4;
    }

    /**
     * The front view, 16 x 32 skin pixels scaled by 8; overlay adds the hat and, on 64 x 64 skins,
     * the jacket, sleeve and trouser layers.
     */
    public Bitmap render(boolean overlay) {
        Bitmap result = Bitmap.createBitmap(16 * SCALE, 32 * SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        boolean modern = skin.getHeight() == 64;
        int armLeft = 4 - armWidth;
        // head, body, right arm (viewer's left), right leg
        draw(canvas, paint, 8, 8, 8, 8, 4, 0);
        draw(canvas, paint, 20, 20, 8, 12, 4, 8);
        draw(canvas, paint, 44, 20, armWidth, 12, armLeft, 8);
        draw(canvas, paint, 4, 20, 4, 12, 4, 20);
        if (modern) {
            draw(canvas, paint, 36, 52, armWidth, 12, 12, 8);
            draw(canvas, paint, 20, 52, 4, 12, 8, 20);
        } else {
            // Classic skins mirror the right limbs onto the left side.
            drawMirrored(canvas, paint, 44, 20, armWidth, 12, 12, 8);
            drawMirrored(canvas, paint, 4, 20, 4, 12, 8, 20);
        }
        if (overlay) {
            draw(canvas, paint, 40, 8, 8, 8, 4, 0);
            if (modern) {
                draw(canvas, paint, 20, 36, 8, 12, 4, 8);
                draw(canvas, paint, 44, 36, armWidth, 12, armLeft, 8);
                draw(canvas, paint, 52, 52, armWidth, 12, 12, 8);
                draw(canvas, paint, 4, 36, 4, 12, 4, 20);
                draw(canvas, paint, 4, 52, 4, 12, 8, 20);
            }
        }
        return result;
    }

    private void draw(Canvas canvas, Paint paint, int sx, int sy, int w, int h, int dx, int dy) {
        canvas.drawBitmap(skin, new Rect(sx, sy, sx + w, sy + h),
                new Rect(dx * SCALE, dy * SCALE, (dx + w) * SCALE, (dy + h) * SCALE), paint);
    }

    private void drawMirrored(Canvas canvas, Paint paint, int sx, int sy, int w, int h, int dx, int dy) {
        canvas.save();
        canvas.scale(-1, 1, (dx + w / 2f) * SCALE, 0);
        draw(canvas, paint, sx, sy, w, h, dx, dy);
        canvas.restore();
    }
}
