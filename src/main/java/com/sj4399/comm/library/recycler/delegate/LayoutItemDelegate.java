/*
 * Supplies a delegate for a single layout, building each holder by inflating the layout from
 * getLayoutId and leaving binding and item matching to subclasses.
 */
package com.sj4399.comm.library.recycler.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;

/**
 * 针对单种布局实现定义好的layoutId
 */
public abstract class LayoutItemDelegate<T> extends AbstractItemDelegate<T> {
    protected Context context;
    protected LayoutInflater inflater;

    public LayoutItemDelegate(Context context, int viewType) {
        super(viewType);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds row views itself.
        return new RecyclerViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    /**
     * 获取layoutId
     */
    public abstract int getLayoutId();
}
