/*
 * Binds the header row of the local JS plugin list. It supplies the header layout, passes the
 * given view type to the base delegate and adds nothing to the base binding.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

public class LocalJsHeaderAdapter extends BaseItemDelegate<LocalJsEntity> {


    public LocalJsHeaderAdapter(Context context, int type) {
        super(context, type);
    }

    /**
     * get the layout id of every item
     */
    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_localresource_js_header;
    }

    /**
     * whether this delegate handles the given item
     */
    @Override
    public boolean isForViewType(LocalJsEntity item, int position) {
        // Reports false for every item and position, while LocalJsItemAdapter reports true for
        // every item.
        return false;
    }

    @Override
    public void convert(LocalJsEntity js, int position, RecyclerViewHolder holder) {
        super.convert(js, position, holder);

    }
}
