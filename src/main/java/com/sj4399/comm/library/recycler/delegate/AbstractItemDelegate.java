/*
 * Fixes the view type at construction and returns it from getItemViewType, leaving holder creation
 * and binding to subclasses.
 */
package com.sj4399.comm.library.recycler.delegate;

/**
 * 实现这个类即可
 */
public abstract class AbstractItemDelegate<T> implements ItemViewDelegate<T> {

    protected int viewType;

    public AbstractItemDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
