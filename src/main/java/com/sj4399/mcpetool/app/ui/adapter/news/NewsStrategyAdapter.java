/*
 * Item delegate that claims StrategyItemEntity entries in a mixed DisplayItem list and fills their
 * row from the entity's title and icon URL.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.StrategyItemEntity;

/**
 * Home-feed guide row: the guide's icon and title.
 */
public class NewsStrategyAdapter extends BaseItemDelegate<DisplayItem> {

    public NewsStrategyAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int pos) {
        // Only the runtime type is matched and pos is ignored, so every StrategyItemEntity in the
        // list gets this layout.
        return item instanceof StrategyItemEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_news_home_strategy;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // The base call binds the row tap to the child click listener first. The cast below holds
        // because isForViewType accepts only StrategyItemEntity.
        super.convert(item, position, holder);
        StrategyItemEntity strategy = (StrategyItemEntity) item;
        holder.setText2(R.id.text_news_item_strategy_title, strategy.getTitle());
        ImageView imageView = (ImageView) holder.getView(R.id.image_news_item_strategy_icon);
        // Loads the icon URL into the image view through the loader created for this context.
        ImageLoaderFactory.create(context).displayPlaceholder(imageView, strategy.getIcon());
    }
}
