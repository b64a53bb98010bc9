package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.recycler.delegate.LayoutItemDelegate;

/**
 * Base of the list item delegates. The adapter hands its child click listener to every delegate;
 * the views passed to bindItemClick report their taps to it with the row's item, position and this
 * delegate's view type, and the host tells the views apart by their ids.
 */
public abstract class BaseItemDelegate<T> extends LayoutItemDelegate<T> {

    /**
     * Set by BaseListAdapter and RecyclerHeaderAdapter; read at click time, so rows bound before
     * it is set still report to it.
     */
    BaseRecyclerAdapter.OnItemChildClickListener<T> childClickListener;

    public BaseItemDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    /**
     * Binds the click on the whole row; subclasses bind their own views after calling this.
     */
    @Override
    public void convert(T item, int position, RecyclerViewHolder holder) {
        bindItemClick(holder.itemView, item, position);
    }

    /**
     * Taps on view go to the child click listener, if one is set.
     */
    protected void bindItemClick(View view, final T item, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onItemChildClick(v, item, position, viewType);
                }
            }
        });
    }

    /**
     * Rank lists start at the first position, so position 0 shows 1.
     */
    protected void bindRankNumber(TextView view, int position) {
        view.setText(String.valueOf(position + 1));
    }
}
