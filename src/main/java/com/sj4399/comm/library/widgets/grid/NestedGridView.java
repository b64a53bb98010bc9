package com.sj4399.comm.library.widgets.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A grid that lays out all of its adapter's views at once, in rows of the adapter's column count,
 * so it can sit inside a scrolling parent. Views are rebuilt on every notifyDataSetChanged.
 */
public class NestedGridView extends LinearLayout {
    private BaseGridAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public NestedGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseGridAdapter adapter) {
        this.adapter = adapter;
        adapter.setGridView(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * With a column count of 0 all items go into one row. Spacing goes between items: the
     * horizontal spacing between columns, the vertical spacing between rows.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = adapter.getCount();
        int columns = adapter.getColumnCount() > 0 ? adapter.getColumnCount() : Math.max(count, 1);
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            int column = position % columns;
            if (column == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (position > 0) rowParams.topMargin = adapter.getVerticalSpacing();
                addView(row, rowParams);
            }
            final View itemView = adapter.createView(inflater, position);
            LayoutParams params = new LayoutParams(adapter.getItemWidth(), adapter.getItemHeight());
            if (column > 0) params.leftMargin = adapter.getHorizontalSpacing();
            final int itemPosition = position;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(itemView, itemPosition);
                }
            });
            row.addView(itemView, params);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
