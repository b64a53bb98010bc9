/*
 * Common binding for the notification center rows. It sets the date, shows the new marker for
 * status "0", and shows the selection checkbox only in edit mode, checked from isSelected. Each
 * subclass supplies its type filter and layout, runs this convert first and then fills its own
 * title and content.
 */
package com.sj4399.mcpetool.app.ui.adapter.notice;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

/**
 * 通知中心基类
 */
public abstract class McMessageDelegate extends
        BaseItemDelegate<McMessageEntity> {

    public McMessageDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(McMessageEntity item, int position, RecyclerViewHolder holder) {
        // Every layout of a subclass must contain the date, new-marker and checkbox views with
        // these ids.
        super.convert(item, position, holder);

        TextView dateView = (TextView) holder.getView(R.id.text_mcnotice_date);
        ImageView newView = (ImageView) holder.getView(R.id.img_mcnotice_new);
        CheckBox mCheckBox = (CheckBox) holder.getView(R.id.cb_mcnotice);

        // Only status "0" shows the marker. A null status throws NullPointerException.
        newView.setVisibility(item.getStatus().equals("0") ? View.VISIBLE : View.GONE);
        dateView.setText(item.getDate());
        // Both visibility and checked state are set on every bind, because recycled rows keep
        // their previous state.
        mCheckBox.setVisibility(item.isEditMode() ? View.VISIBLE : View.GONE);
        mCheckBox.setChecked(item.isSelected());
    }
}
