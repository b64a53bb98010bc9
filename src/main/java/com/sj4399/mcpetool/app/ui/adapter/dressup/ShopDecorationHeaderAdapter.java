/*
 * Draws the section header above portrait-decoration entries in the shop list and claims only
 * ShopDecorationTitleEntity items. Nothing is read from the item: every header gets the same fixed
 * title and a green vertical-line icon after its padding is reset.
 */
package com.sj4399.mcpetool.app.ui.adapter.dressup;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ShopDecorationTitleEntity;

/**
 * 头像装饰标题适配器
 */
public class ShopDecorationHeaderAdapter extends BaseItemDelegate<DisplayItem> {

    public ShopDecorationHeaderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_dressup_portrait_header;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof ShopDecorationTitleEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        McModuleHeaderTitle mTitle = (McModuleHeaderTitle) holder.getView(R.id.mctitle_shopdress_header);
        // Runs on every bind, including recycled rows, before the title and icon are applied.
        mTitle.resetTitlePadding();
        // The title is a literal, so two header entities with different data would still render
        // identically.
        mTitle.setTitleAndIcon("头像装饰", ResourceUtils.getDrawable(R.drawable.bg_vertical_line_green));
    }
}
