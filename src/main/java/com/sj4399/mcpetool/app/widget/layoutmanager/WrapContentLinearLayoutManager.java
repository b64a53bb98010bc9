package com.sj4399.mcpetool.app.widget.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 宽度取测量规格，高度取第一个子项高度的RecyclerView布局管理器.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * Sizes the list to the width the parent offers and to the height of the item at position 0.
     */
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state, int widthSpec, int heightSpec) {
        // An empty list has no item 0 to measure: it takes the parent's specs instead. Item 0 once
        // laid out is measured as it is: a header delegate's one view can't be created twice.
        View view = findViewByPosition(0);
        boolean fetched = false;
        if (view == null) {
            view = state.getItemCount() > 0 ? recycler.getViewForPosition(0) : null;
            fetched = view != null;
        }
        if (view != null) {
            // The first item is measured against the list's own size (nothing of it used), so its
            // height is known before it is read.
            measureChild(view, 0, 0);
            int width = View.MeasureSpec.getSize(widthSpec);
            int height = view.getMeasuredHeight();
            setMeasuredDimension(width, height);
            if (fetched) {
                recycler.recycleView(view);
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
