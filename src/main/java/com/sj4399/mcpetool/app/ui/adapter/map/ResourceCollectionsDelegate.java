/*
 * Binds one collection entry of a resource collections list. It runs the base convert first and
 * then fills the row through the inherited bindItem.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionItemDelegate;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class ResourceCollectionsDelegate
        extends CollectionItemDelegate<ResourceCollectionsListEntity.CollectionItem> {

    public ResourceCollectionsDelegate(Context context) {
        super(context);
    }

    @Override
    public void convert(ResourceCollectionsListEntity.CollectionItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);

        // bindItem runs after super.convert, so it writes over whatever the base convert set on
        // the same views.
        bindItem(holder, item);
    }


}
