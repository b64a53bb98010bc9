/*
 * Adapts a list of items of type T to a RecyclerView, keeping its own copy of the list and
 * inflating the one layout from getLayoutId for every row. RecyclerView calls onCreateViewHolder
 * and onBindViewHolder, which hand off to onCreateHolder and onBindHolder. Binding tags the row
 * with its position, passes the item to the subclass's convert, then attaches the click and
 * long-click listeners. Each data-changing method edits the list and then calls
 * notifyDataSetChanged, so every visible row is rebound. A listener only reaches rows bound after
 * it was set, because bindItemClick checks for it at bind time.
 */
package com.sj4399.comm.library.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemChildClickListener childClickListener = null;
    protected OnItemClickListener itemClickListener = null;
    protected OnItemLongClickListener itemLongClickListener = null;
    /**
     * The adapter's own list: the constructor copies the caller's list, so later changes to that
     * list are not seen here, though the items themselves are shared.
     */
    protected List<T> data;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (null == data) {
            data = new ArrayList<>();
        }
        this.data = new ArrayList<>(data);
    }

    /**
     * 添加
     */
    public void addData(List<T> data) {
        // Appends to the end; passing null makes addAll throw NullPointerException before the
        // redraw.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // Replaces the contents of the existing list instead of keeping the argument, so the copy
        // rule from the constructor still holds.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 指定位置添加
     */
    public void insertData(int pos, T data) {
        // pos must be from 0 to size inclusive, or ArrayList throws IndexOutOfBoundsException.
        this.data.add(pos, data);
        notifyDataSetChanged();
    }

    /**
     * 指定位置获取数据
     */
    public T getItem(int position) {
        // Positions at or past the end return null, but a negative one reaches data.get and
        // throws; with 3 items, getItem(3) is null and getItem(-1) throws.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    /**
     * 创建指定的ViewHolder
     */
    public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so every row uses the same layout.
        int layoutId = getLayoutId();
        View view = inflater.inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * 绑定指定的ViewHolder，设置数据及事件监听
     */
    public void onBindHolder(final RecyclerViewHolder holder, final int position) {
        // The tag holds the position as of this bind, not the current one after later list
        // changes.
        holder.itemView.setTag(position);
        final T item = data.get(position);
        convert(holder, item, position);
        bindItemClick(holder, item, position);
    }

    /**
     * 绑定点击事件
     */
    protected void bindItemClick(final RecyclerViewHolder holder, final T item, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is the one captured at bind time, while the position is read from
                    // the holder when the click happens.
                    itemClickListener.onItemClick(v, item, holder.getAdapterPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This reports the bind-time position; returning true consumes the long press,
                    // so no ordinary click follows it.
                    itemLongClickListener.onItemLongClick(v, item, position);
                    return true;
                }
            });
        }
    }


    /**
     * 获取子布局id
     */
    protected abstract int getLayoutId();

    /**
     * 将数据绑定到视图
     */
    public abstract void convert(final RecyclerViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders come from onCreateHolder, so the cast to RecyclerViewHolder holds.
        onBindHolder((RecyclerViewHolder) holder, position);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Row creation and binding both go through the overridable onCreateHolder and
        // onBindHolder, which subclasses replace.
        return onCreateHolder(parent, viewType);
    }

    /**
     * 内部事件接口
     */
    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T data, int childId, int position);
    }

    /**
     * 内部事件接口
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, T data, int position);
    }

    /**
     * 内部事件接口
     */
    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View v, T data, int position);
    }

    public void setOnChildClickListener(OnItemChildClickListener<T> childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}
