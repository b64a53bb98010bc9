/*
 * setStatus and setProgress only store a value and call invalidate; onDraw then repaints the whole
 * ring and mark from those two fields. The three paints and the bounds rectangle are reused on
 * every draw. The arc and mark colour is picked again on each draw from status, and only the pause
 * triangle's path is built new each frame.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download progress ring: a grey track with an arc for the percentage done. While downloading
 * (status 3) the arc is green and a square stop mark sits inside; paused (status 4) the arc is
 * orange and a play triangle sits inside.
 */
public class McDownloadCircleView extends View {
    /**
     * This is the only status value the view tests; any other value, including 3 or 0, draws the
     * green arc and the square.
     */
    private static final int STATUS_PAUSED = 4;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int status;
    private int progress;

    public McDownloadCircleView(Context context) {
        this(context, null);
    }

    public McDownloadCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp in pixels, so density 2 gives 6 px.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        markPaint.setStyle(Paint.Style.FILL);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    /**
     * Percentage done, kept within 0 to 100.
     */
    public void setProgress(int progress) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0, which keeps the sweep below
        // between 0 and 360 degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring inside the view: a 6 px stroke on a 100 px
        // view gives bounds from 3 to 97.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        int color = status == STATUS_PAUSED ? Color.rgb(0xff, 0x98, 0x00) : Color.rgb(0x4c, 0xaf, 0x50);
        arcPaint.setColor(color);
        markPaint.setColor(color);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(bounds, -90, progress * 360f / 100, false, arcPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The mark's half size is a sixth of the shorter side, so a 120 px view gets a 40 px
        // square.
        float half = Math.min(getWidth(), getHeight()) / 6f;
        if (status == STATUS_PAUSED) {
            android.graphics.Path triangle = new android.graphics.Path();
            triangle.moveTo(cx - half * 0.8f, cy - half);
            triangle.lineTo(cx - half * 0.8f, cy + half);
            triangle.lineTo(cx + half, cy);
            triangle.close();
            canvas.drawPath(triangle, markPaint);
        } else {
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, markPaint);
        }
    }
}
