/*
 * Binds a transmit point row showing its title and one of two controls chosen by the item's edit
 * flag. In edit mode a checkbox replaces the tp label, and the checkbox state is read from the
 * item on every bind.
 */
package com.sj4399.mcpetool.app.ui.adapter.modify;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

public class TransmitAdapter extends BaseItemDelegate<TransmitPointEntity> {

    public TransmitAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(TransmitPointEntity transmitPointEntity, int pos) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_transmit;
    }

    @Override
    public void convert(TransmitPointEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        holder.setText2(R.id.tv_transmit_title, item.getTitle());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_transmit_select);
        TextView tp = (TextView) holder.getView(R.id.tv_tramsmit_tp);
        // The two visibilities are always opposite, so exactly one of the label and the checkbox
        // is shown.
        tp.setVisibility(item.isEdit() ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(item.isEdit() ? View.VISIBLE : View.GONE);
        // Set on every bind so a recycled view does not keep the checked state of the item it
        // showed before.
        checkBox.setChecked(item.isSelected());
    }
}
