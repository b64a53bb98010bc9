/*
 * Binds the header row of the local skin list. The row has a reset button that forwards presses,
 * with the bound entity and position, to the listener given through setResetListener.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

public class LocalSkinHeadAdapter extends BaseItemDelegate<LocalSkinEntity> {

    /**
     * There is no null check when this is used, so it must be set before the reset button is
     * pressed, or the click throws NullPointerException.
     */
    private LocalSkinResetListener resetListener;

    public LocalSkinHeadAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    /**
     * get the layout id of every item
     */
    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_local_skin_head;
    }


    @Override
    public void convert(final LocalSkinEntity skins, final int position, RecyclerViewHolder holder) {
        super.convert(skins, position, holder);

        // A new click listener is attached on each bind, replacing the previous one, so a press
        // always reports the entity and position from the latest bind.
        Button resetBtn = (Button) holder.getView(R.id._btn_local_skin_reset);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetListener.onResetClick(v, skins, position);
            }
        });

    }

    /**
     * whether this delegate handles the given item
     */
    @Override
    public boolean isForViewType(LocalSkinEntity item, int position) {
        // Reports false for every item and position, while LocalSkinItemAdapter reports true.
        return false;
    }


    public void setResetListener(LocalSkinResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public interface LocalSkinResetListener<T> {
        void onResetClick(View view, LocalSkinEntity entity, int position);
    }

}
