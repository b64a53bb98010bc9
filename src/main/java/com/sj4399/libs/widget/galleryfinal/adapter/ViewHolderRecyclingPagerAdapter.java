/*
 * Pairs each page view with a view holder kept in the view's tag. getView makes a holder only when
 * no recycled view is offered; otherwise it takes the holder back from the recycled view's tag. It
 * then lets the subclass bind the page's data. The page count is the size of the list given to the
 * constructor.
 */
package com.sj4399.libs.widget.galleryfinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.recycle.RecyclingPagerAdapter;

import java.util.List;

/**
 * A pager adapter over a list whose page views are made and bound through view holders, reusing
 * the views of pages that left the screen.
 */
public abstract class ViewHolderRecyclingPagerAdapter<VH extends ViewHolderRecyclingPagerAdapter.ViewHolder, T>
        extends RecyclingPagerAdapter {
    private final Context context;
    /**
     * Kept as passed, not copied, so changes the caller makes to the list show up in getCount and
     * getDatas.
     */
    private final List<T> datas;
    private final LayoutInflater inflater;

    public ViewHolderRecyclingPagerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup container) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(container, getItemViewType(position));
            // The tag is how a recycled view finds its holder again, so subclasses must not put
            // their own tag on holder.view.
            holder.view.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.view;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public List<T> getDatas() {
        return datas;
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    public static class ViewHolder {
        final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
