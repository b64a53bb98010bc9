/*
 * Reuses the inventory row and popup of MaterialAdapter for a list where materials are chosen
 * rather than held. The amount view is hidden after the parent binds it. The first menu button is
 * relabelled for adding and posts the material itself on the EventBus, where the parent posted a
 * row position.
 */
package com.sj4399.mcpetool.app.ui.adapter.modify;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.event.MaterialHolder;

import rx.functions.Action1;

public class MaterialAddAdapter extends MaterialAdapter {

    public MaterialAddAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(MaterialModel material, final int position, RecyclerViewHolder holder) {
        super.convert(material, position, holder);
        TextView count = (TextView) holder.getView(R.id.tv_inventory_item_count);
        // super.convert has already filled the count text; GONE removes the view and its space
        // from the row.
        count.setVisibility(View.GONE);
    }

    @Override
    protected void setupDeleteAction(final MaterialModel material, final PopupWindow popupWindow,
                                     TextView addButton, final int position) {
        addButton.setText("添加");
        ViewClickUtils.setClickListener(addButton, new Action1() {
            @Override
            public void call(Object o) {
                // Carries the whole MaterialModel rather than a position, so the receiver does not
                // need this list's indexes.
                EventBus.getInstance().post(new MaterialHolder().setMaterial(material));
                popupWindow.dismiss();
            }
        });
    }

}
