/*
 * Builds child views from a ListAdapter and wraps them into lines. setAdapter registers a
 * DataSetObserver whose callbacks rebuild every child through refresh, and each child gets a click
 * listener that reports the adapter item at its position. onMeasure and onLayout walk the children
 * in the same order with the same wrap rule and the same spacing between items and between lines,
 * so the measured size matches where children are placed.
 */
package com.sj4399.mcpetool.app.widget.flow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out left to right, starting a new line when the next view does not
 * fit. All views are made at once and made again whenever the adapter's data changes.
 */
public class FlowLayout extends ViewGroup {
    /**
     * 8 dp, e.g. 16 px at density 2.0, used both between items on a line and between lines.
     */
    private final int spacing;
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * A change and an invalidation both rebuild all children.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its changes from rebuilding this layout.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void refresh() {
        removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getCount(); position++) {
            // convertView is always null, so views are never reused; each refresh inflates a new
            // view for every item.
            final View child = adapter.getView(position, null, this);
            final int itemPosition = position;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The item is read from the adapter when the click happens, at the
                        // position the view was built for.
                        onItemClickListener.onItemClick(adapter.getItem(itemPosition), child, itemPosition);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available inside the padding; in UNSPECIFIED mode there is no limit and every
        // child stays on one line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line's first child never wraps, even when wider than maxWidth. E.g. maxWidth 300,
            // spacing 16, widths 200 and 100: 200 + 16 + 100 = 316 > 300, so the second child
            // starts a new line and height grows by the first line's height plus 16.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Spacing is added only between children, never before the first on a line.
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        // The last line is added here, since the loop adds a line's height only when the next one
        // starts.
        height += lineHeight;
        // resolveSize keeps the content size within the parent's limit, or uses the exact size in
        // EXACTLY mode.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap test as onMeasure: x is the left padding plus the line width plus one spacing,
        // so x + w > maxRight equals lineWidth + spacing + w > maxWidth when the laid-out width
        // matches the measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x beyond the left padding means the line already holds a child, so a line's first
            // child never wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
