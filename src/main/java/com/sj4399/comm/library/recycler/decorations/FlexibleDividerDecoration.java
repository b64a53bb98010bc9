package com.sj4399.comm.library.recycler.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after every list item but the last, drawn either with a Paint from a paint provider
 * (a line as thick as the paint's stroke) or with a drawable of a given size. A visibility
 * provider can leave out the divider (and its space) after chosen items.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;

    protected final PaintProvider paintProvider;
    protected final VisibilityProvider visibilityProvider;
    protected final Drawable drawable;
    protected final int size;

    /**
     * Gives the Paint for the divider after the item at a position.
     */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    /**
     * Answers true to leave out the divider after the item at a position.
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected FlexibleDividerDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider, Drawable drawable, int size) {
        this.paintProvider = paintProvider;
        this.visibilityProvider = visibilityProvider;
        this.drawable = drawable;
        this.size = size;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            Rect bounds = getDividerBounds(position, parent, child);
            if (paintProvider != null) {
                Paint paint = paintProvider.dividerPaint(position, parent);
                canvas.drawLine(bounds.left, bounds.exactCenterY(), bounds.right, bounds.exactCenterY(), paint);
            } else if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) return false;
        if (position >= parent.getAdapter().getItemCount() - 1) return false;
        return visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent);
    }

    /**
     * Thickness of the divider after a position: the paint's stroke width, else the size given,
     * else the drawable's own height, else 2 px.
     */
    protected int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return Math.max(1, (int) paintProvider.dividerPaint(position, parent).getStrokeWidth());
        }
        if (size > 0) return size;
        if (drawable != null && drawable.getIntrinsicHeight() > 0) return drawable.getIntrinsicHeight();
        return DEFAULT_SIZE;
    }

    protected abstract Rect getDividerBounds(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);
}
