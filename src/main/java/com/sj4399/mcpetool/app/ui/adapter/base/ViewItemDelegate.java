/*
 * Delegate base for a row whose view is built elsewhere and passed in. It reports type -1, wraps
 * that same view in a new holder each time one is requested, and binds nothing in convert.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.recycler.delegate.ItemViewDelegate;

public abstract class ViewItemDelegate<T> implements ItemViewDelegate<T> {

    protected View itemView;

    public ViewItemDelegate(View view) {
        itemView = view;
    }

    @Override
    public int getItemViewType() {
        //-1代表固定不变的
        return -1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void convert(T item, int position, RecyclerViewHolder holder) {

    }
}
