/*
 * Renders the head row of the personal-decoration list for ResourceInfo items with a non-zero
 * height, using height as a mode. Height 1 shows the exchange area and hides the cancel icon.
 * Height 2 does the reverse.
 */
package com.sj4399.mcpetool.app.ui.adapter.dressup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.ResourceInfo;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;

/**
 * 个人装扮头部适配器
 */
public class PersonDecorationHeadAdapter extends BaseItemDelegate<ResourceInfo> {

    public PersonDecorationHeadAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_person_decoration_head;
    }

    @Override
    public boolean isForViewType(ResourceInfo item, int position) {
        // Complements PersonDecorationAdapter's height == 0 test, so the head row is any item
        // whose height is not 0.
        return item.getHeight() != 0;
    }

    @Override
    public void convert(ResourceInfo item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        ImageView img_decoration_cancel = (ImageView) holder.getView(R.id.img_decoration_cancel);
        LinearLayout ll_decoration_exchange = (LinearLayout) holder.getView(R.id.ll_decoration_exchange);
        // A height other than 1 or 2, such as 3, changes neither view, so a recycled row keeps
        // whatever visibility its last bound item left.
        if(item.getHeight() == 1){
            img_decoration_cancel.setVisibility(View.GONE);
            ll_decoration_exchange.setVisibility(View.VISIBLE);
        }else if(item.getHeight() == 2){
            img_decoration_cancel.setVisibility(View.VISIBLE);
            ll_decoration_exchange.setVisibility(View.GONE);
        }
    }
}
