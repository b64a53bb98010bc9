/*
 * Binds one portrait-decoration entry of a mixed DisplayItem list into its row. isForViewType
 * claims only DressupPortraitEntity items. After the base class binding, convert fills the title,
 * a price line built from the coin value, the main icon and an optional label badge, with both
 * images loaded through the placeholder image loader.
 */
package com.sj4399.mcpetool.app.ui.adapter.dressup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;

/**
 * 头像装饰适配器
 */
public class DressupPortraitAdapter extends BaseItemDelegate<DisplayItem> {
    public DressupPortraitAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_dressup_portrait;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof DressupPortraitEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // The cast relies on isForViewType having matched this item; any other DisplayItem type
        // would throw ClassCastException here.
        DressupPortraitEntity portraitEntity = (DressupPortraitEntity) item;
        ImageView img_dressup = (ImageView) holder.getView(R.id.img_dressup);
        TextView tv_dressup_title = (TextView) holder.getView(R.id.tv_dressup_title);
        TextView tv_dressup_coins = (TextView) holder.getView(R.id.tv_dressup_coins);
        ImageView img_dressup_new = (ImageView) holder.getView(R.id.img_dressup_new);
        tv_dressup_title.setText(portraitEntity.getTitle());
        // The coin value goes into %s, so a coin of 30 shows as "价格:  30助币" with two spaces after
        // the colon.
        tv_dressup_coins.setText(String.format("价格:  %s助币", portraitEntity.getCoin()));
        // A null label icon would throw here, so the entity must give at least an empty string;
        // empty hides the badge with GONE so it takes no space.
        if (portraitEntity.getLabelIcon().isEmpty()) {
            img_dressup_new.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so visibility is set in both branches to keep a badge from a
            // previous item from showing.
            img_dressup_new.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(context).displayPlaceholder(img_dressup_new,portraitEntity.getLabelIcon());
        }
        ImageLoaderFactory.create(context).displayPlaceholder(img_dressup, portraitEntity.getIcon());
    }
}
