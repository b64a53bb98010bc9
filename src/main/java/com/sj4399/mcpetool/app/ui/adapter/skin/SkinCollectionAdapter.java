/*
 * Binds rows of a skin collection list whose items are
 * ResourceCollectionsListEntity.CollectionItem values. convert performs the base
 * CollectionItemDelegate binding first and then calls bindItem to fill the row.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.app.ui.adapter.base.CollectionItemDelegate;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class SkinCollectionAdapter extends CollectionItemDelegate<ResourceCollectionsListEntity.CollectionItem> {
    public SkinCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ResourceCollectionsListEntity.CollectionItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        bindItem(holder,item);
    }
}
