/*
 * List adapter base that keeps its own copy of the items, inflates a row layout once per recycled
 * view and caches child lookups in an ItemHolder stored as the view's tag. Subclasses supply the
 * layout id and fill rows in bindView; replaceItems swaps the contents and refreshes the list.
 */
package com.sj4399.comm.library.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 增强版Adapter
 * <p>
 * 简单定义的一个 ListAdapter.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public SimpleListAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The caller's list is copied, so later changes to it are not seen; a null list becomes
        // empty.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end yield null instead of throwing; negative positions still
        // reach List.get.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder tag;
        if (convertView == null) {
            // Inflated with no parent, so the row root's XML layout params are dropped.
            convertView = inflater.inflate(getLayoutId(), null);
            tag = new ItemHolder(convertView);
            convertView.setTag(tag);
        } else {
            tag = (ItemHolder) convertView.getTag();
        }
        return bindView(position, convertView, parent, tag);
    }

    public void replaceItems(List<T> newItems) {
        // Clears and refills the same list object; a null argument leaves the adapter empty.
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    abstract public View bindView(int position, View convertView, ViewGroup parent, ItemHolder tag);

    @LayoutRes
    abstract public int getLayoutId();

    public static class ItemHolder {
        private View itemView;
        private SparseArray<View> views = new SparseArray<>();

        private ItemHolder(@Nullable View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(@IdRes int id) {
            // Each id is searched in the row once and then served from the cache; an id not found
            // caches null, so it is searched again on the next call.
            T childView = (T) views.get(id);
            if (childView == null) {
                childView = (T) itemView.findViewById(id);
                views.put(id, childView);
            }
            return childView;
        }

        public TextView findTextView(@IdRes int id) {
            return findView(id);
        }

        public ImageView findImageView(@IdRes int id) {
            return findView(id);
        }
    }
}
