/*
 * Builds every row of a ListAdapter as a child of a vertical LinearLayout. Each setter and each
 * data change reported to the registered observer calls refresh. refresh removes all children,
 * then adds the header, the rows with dividers between them, and the footer. Rows are built with a
 * null convertView, so no row view is reused from one refresh to the next.
 */
package com.sj4399.comm.library.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical list that shows every row of a ListAdapter at once (no scrolling or recycling), for
 * short lists inside a scrolling page. An optional header and footer sit above and below the rows,
 * and an optional divider layout goes between rows. The rows are rebuilt whenever the adapter's
 * data changes.
 */
public class LinearListView extends LinearLayout {
    private ListAdapter adapter;
    private View headerView;
    private View footerView;
    private int dividerLayoutId;
    private OnItemClickListener onItemClickListener;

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

    public LinearListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is taken off the old adapter first, so data changes in a replaced adapter
        // no longer rebuild this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        refresh();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        refresh();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        refresh();
    }

    public void setDividerView(@LayoutRes int layoutId) {
        this.dividerLayoutId = layoutId;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (headerView != null) addDetached(headerView);
        if (adapter != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int position = 0; position < adapter.getCount(); position++) {
                // Dividers go only between rows: 3 rows give row, divider, row, divider, row. A
                // dividerLayoutId of 0 means no dividers.
                if (position > 0 && dividerLayoutId != 0) {
                    addView(inflater.inflate(dividerLayoutId, this, false));
                }
                // A null convertView makes the adapter build a fresh view. This view is passed as
                // the parent for the row's layout params.
                final View row = adapter.getView(position, null, this);
                // The listener below is an anonymous class, and it needs a final copy of the loop
                // position.
                final int rowPosition = position;
                // A disabled row gets no click listener, and no row gets one while
                // onItemClickListener is null.
                if (onItemClickListener != null && adapter.isEnabled(position)) {
                    row.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(adapter.getItem(rowPosition), row, rowPosition);
                        }
                    });
                }
                addView(row);
            }
        }
        if (footerView != null) addDetached(footerView);
    }

    /**
     * The header and footer are kept across refreshes. addView throws for a view that already has
     * a parent, so a view held by another parent is detached first.
     */
    private void addDetached(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }
}
