/*
 * Base RecyclerView adapter built on LoadMoreRecyclerAdapter that adds one behaviour: a
 * child-click listener set on the adapter is also copied into each delegate already registered in
 * delegateManager.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;

import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.delegate.ItemViewDelegate;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter.OnItemChildClickListener;

import java.util.List;

public class BaseListAdapter<T> extends LoadMoreRecyclerAdapter<T> {
    /**
     * 设置item子控件点击回调，并同步给所有delegate
     *
     * @param listener 点击回调接口
     */
    @Override
    public void setOnChildClickListener(OnItemChildClickListener listener) {
        super.setOnChildClickListener(listener);
        // Only delegates present at this moment receive the listener, so call this after all
        // addDelegate calls. Each delegate must be a BaseItemDelegate, or the cast below throws
        // ClassCastException.
        SparseArrayCompat<ItemViewDelegate<T>> delegates = delegateManager.getDelegates();
        int size = delegates.size();
        for (int i = 0; i < size; i++) {
            ItemViewDelegate delegate = delegates.valueAt(i);
            ((BaseItemDelegate) delegate).childClickListener = listener;
        }
    }

    public BaseListAdapter(RecyclerView rv,Context context, List<T> list) {
        super(rv,context, list);
    }

}
