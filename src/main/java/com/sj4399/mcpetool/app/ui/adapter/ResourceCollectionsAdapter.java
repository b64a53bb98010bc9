/*
 * Shows the items of a resource collections list, typed as
 * ResourceCollectionsListEntity.CollectionItem, through one skin collection delegate that takes
 * only the context; the base class gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinCollectionAdapter;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class ResourceCollectionsAdapter extends BaseListAdapter<ResourceCollectionsListEntity.CollectionItem> {
    public ResourceCollectionsAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegateManager.addDelegate(new SkinCollectionAdapter(context));
    }
}
