/*
 * Defines one row kind: its view type, how its holder is created and bound, and which items at
 * which positions belong to it.
 */
package com.sj4399.comm.library.recycler.delegate;

import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;

/**
 * 子布局代理
 */
public interface ItemViewDelegate<T> {
    int getItemViewType();
    RecyclerViewHolder onCreateViewHolder(ViewGroup parent);
    void convert(T item, int position, RecyclerViewHolder holder);
    boolean isForViewType(T item, int position);
}
