/*
 * Shows a drawable fitted and centred in the view and lets the user zoom and pan it by touch.
 * Three matrices work together: baseMatrix holds the centred fit, zoomMatrix holds the zoom and
 * pan from gestures, and apply combines them into drawMatrix and sets the result on the view.
 * Pinch, drag and double tap all change only zoomMatrix. A new drawable resets zoomMatrix, and a
 * new drawable or a size change recomputes baseMatrix.
 */
package com.sj4399.libs.widget.galleryfinal.widget.zoonview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;

/**
 * A photo that fits the view and can be zoomed (pinch, or double tap between 1x and 3x, at most
 * 4x) and moved while zoomed.
 */
public class PhotoView extends GFImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes setImageMatrix take effect; other scale types place the
        // image themselves.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x a drag is not handled, so the image cannot be moved while it is unzoomed.
                if (getScale() <= 1f) return false;
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                    apply();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only the x scale is read; zoomBy always scales both axes by the same factor, and a
        // translation leaves the scale unchanged.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        // The new scale is clamped to between 1 and MAX_SCALE. For example, scale 3 with factor 2
        // gives target 4, so applied is 4/3 and the product is 4.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        float applied = target / getScale();
        zoomMatrix.postScale(applied, applied, x, y);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Zoom is reset before fit, so a new image starts at 1x.
        zoomMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Nothing is fitted before layout or for a drawable without an intrinsic size;
        // onSizeChanged calls fit again once the view has a size.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // Concatenating zoom after base keeps zoom and pan in view coordinates, which match the
        // focus points that come from the touch events.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The parent may intercept touches only at 1x, so a zoomed image takes drags itself.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        return true;
    }
}
