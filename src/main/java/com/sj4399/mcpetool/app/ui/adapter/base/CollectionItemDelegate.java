/*
 * Delegate for rows of a collections list. It claims every item, and its bindItem method sets the
 * row title with a red vertical-line icon and loads the item icon into a rounded image.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class CollectionItemDelegate<T> extends BaseItemDelegate<T> {
    public CollectionItemDelegate(Context context) {
        super(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_map_collections_list;
    }

    /**
     * Returning true for every item means this delegate matches any row the delegate manager asks
     * about, whatever the item's type.
     */
    @Override
    public boolean isForViewType(T item, int position) {
        return true;
    }

    public void bindItem(final RecyclerViewHolder holder, ResourceCollectionsListEntity.CollectionItem item) {
        McModuleHeaderTitle titleEntity = holder.getView(R.id.title_map_collections_item);
        titleEntity.setTitleAndIcon(item.getTitle(), ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));

        ImageView image = holder.getView(R.id.image_map_collecitons_item);
        // Corners are rounded at 3.0, and a gray color shows until the image loads.
        ImageOptions options = new ImageOptions.Builder()
                .setCornerRadius(3.0F)
                .setPlaceholderRes(R.color.gray)
                .build();
        ImageLoaderFactory.create(context).displayRounded(image, item.getIcon(), options);

    }
}
