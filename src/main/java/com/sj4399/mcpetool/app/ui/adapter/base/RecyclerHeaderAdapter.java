/*
 * RecyclerView adapter that reserves position 0 for a fixed header with view type -1, the type
 * ViewItemDelegate reports. It maps the remaining positions, shifted by one, onto the data list
 * and then onto the views in headerFooterViews. Like BaseListAdapter, it also copies a child-click
 * listener into every registered delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.recycler.delegate.ItemViewDelegate;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter.OnItemChildClickListener;

import java.util.List;

public class RecyclerHeaderAdapter<T> extends LoadMoreRecyclerAdapter {
    private final int fixedType = -1;
    private int headerCount = 1;

    public RecyclerHeaderAdapter(RecyclerView rv, Context context, List list) {
        super(rv, context, list);
    }

    @Override
    public void setOnChildClickListener(OnItemChildClickListener listener) {
        super.setOnChildClickListener(listener);
        // Same rule as in BaseListAdapter: register the delegates first, and each one must be a
        // BaseItemDelegate.
        SparseArrayCompat<ItemViewDelegate<T>> delegates = delegateManager.getDelegates();
        int size = delegates.size();
        for (int i = 0; i < size; i++) {
            ItemViewDelegate delegate = delegates.valueAt(i);
            ((BaseItemDelegate) delegate).childClickListener = listener;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (headerCount == 1 && position == 0) {
            return fixedType;
        }

        // After the header, positions shift by one, so adapter position 3 becomes data index 2.
        // With 5 data items, adapter position 6 becomes 5, which gives extraPosition 0, so the
        // first extra view's hashCode is returned as its type.
        position = position - 1;

        if (headerFooterViews.size() != 0) {
            int extraPosition = position - data.size();
            if (extraPosition >= 0) {
                return headerFooterViews.get(extraPosition).hashCode();
            }
        }
        return delegateManager.getItemViewType(data.get(position), position);
    }

    @Override
    public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return super.onCreateHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() - headerCount;
    }
}
