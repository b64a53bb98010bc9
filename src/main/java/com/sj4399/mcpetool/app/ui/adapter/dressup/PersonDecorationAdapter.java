/*
 * Renders one personal-decoration tile from a ResourceInfo. Height works as a row-type flag: this
 * delegate takes height 0 and PersonDecorationHeadAdapter takes every other value, so the two
 * split one list between them. convert loads the tile image from the item URL and picks the tile
 * background from the count field.
 */
package com.sj4399.mcpetool.app.ui.adapter.dressup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.ResourceInfo;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;

/**
 * 个人装扮适配器
 */
public class PersonDecorationAdapter extends BaseItemDelegate<ResourceInfo> {

    public PersonDecorationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_person_decoration;
    }

    @Override
    public boolean isForViewType(ResourceInfo item, int position) {
        // Exact complement of the head delegate's test, so each ResourceInfo matches exactly one
        // of the two.
        return item.getHeight() == 0;
    }

    @Override
    public void convert(ResourceInfo item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        ImageView img_person_decoration = (ImageView) holder.getView(R.id.img_person_decoration);
        RelativeLayout rl_person_decoration_bg = (RelativeLayout) holder.getView(R.id.rl_person_decoration_bg);
        ImageLoaderFactory.create(context).displayPlaceholder(img_person_decoration, item.getUrl());
        // Only a count of exactly 2 gives the red background; 0, 1, 3 or any other value gives
        // gray. Both branches set a background so a recycled tile never keeps the previous colour.
        if(item.getCount() == 2){
            rl_person_decoration_bg.setBackgroundResource(R.drawable.bg_person_decoration_item_red);
        }else{
            rl_person_decoration_bg.setBackgroundResource(R.drawable.bg_person_decoration_item_gray);
        }
    }
}
