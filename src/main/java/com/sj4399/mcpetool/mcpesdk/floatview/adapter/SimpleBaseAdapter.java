/*
 * A list adapter base that owns a private copy of its items and inflates each row once. Subclasses
 * give the layout id and bind a row through a ViewHolder tagged on the recycled view, which caches
 * child lookups by id.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list: subclasses name the item layout and fill a recycled item view.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> data;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.context = context;
        // Copies the caller's list, so later changes to it do not reach the adapter; a null list
        // gives an empty adapter.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    /**
     * Works on the adapter's own copy and notifies the view; a null argument simply empties the
     * list.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move and are not stable across replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates against the parent for its layout params without attaching, because the
            // AdapterView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder on the view lets a recycled row reuse its cached lookups in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // convertView is never null here, so subclasses can bind and return it directly.
        return getItemView(position, convertView, parent, holder);
    }

    /**
     * Caches the item view's child lookups.
     */
    public class ViewHolder {

        /**
         * Maps view ids to children found once. A lookup that found nothing stores null, and
         * because get returns null for it, the search is repeated on the next call.
         */
        private final SparseArray<View> views = new SparseArray<View>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
            // caller's assignment.
            return (V) view;
        }
    }
}
