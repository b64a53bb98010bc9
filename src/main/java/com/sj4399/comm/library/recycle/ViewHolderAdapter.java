/*
 * BaseAdapter base built on view holders: getView creates a holder only when no view is recycled,
 * stores it as the item view's tag, and calls onBindViewHolder for every row. The caller's list is
 * kept by reference, so getItems returns that same list.
 */
package com.sj4399.comm.library.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderAdapter<VH extends ViewHolderAdapter.ViewHolder, T> extends BaseAdapter {
	private Context context;
	private List<T> items;
	private LayoutInflater inflater;

	public ViewHolderAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VH holder = null;
		if (convertView == null) {
			// Recycled views must carry a VH tag, which holds only when each row view comes from
			// this path; the position is passed in the viewType parameter.
			holder = onCreateViewHolder(parent, position);
			holder.itemView.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		onBindViewHolder(holder, position);
		return holder.itemView;
	}
	abstract public VH onCreateViewHolder(ViewGroup parent, int viewType);
	abstract public void onBindViewHolder(VH holder, int position);
	public View inflateView(int layoutId, ViewGroup parent) {
		// attachToRoot is false, so the parent supplies layout params while the list view adds the
		// row itself.
		return inflater.inflate(layoutId, parent, false);
	}

	public static class ViewHolder {
		View itemView;
		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	public List<T> getItems() {
		return items;
	}
}
