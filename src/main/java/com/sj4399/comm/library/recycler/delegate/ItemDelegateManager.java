package com.sj4399.comm.library.recycler.delegate;

import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;

/**
 * Holds the item delegates of a multi-type list, keyed by the view type each one reports. An item
 * goes to the first delegate, in view type order, whose isForViewType accepts it.
 */
public class ItemDelegateManager<T> {
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    /**
     * A delegate reporting a view type already held replaces the earlier one.
     */
    public ItemDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        delegates.put(delegate.getItemViewType(), delegate);
        return this;
    }

    public SparseArrayCompat<ItemViewDelegate<T>> getDelegates() {
        return delegates;
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemViewDelegate for view type " + viewType);
        }
        return delegate.onCreateViewHolder(parent);
    }

    /**
     * The delegate that made the holder binds it: an adapter may give a position a view type the
     * item alone would not (RecyclerHeaderAdapter's header row).
     */
    public void convert(T item, int position, RecyclerViewHolder holder) {
        delegates.get(holder.getItemViewType()).convert(item, position, holder);
    }
}
