/*
 * Renders type "0" notification messages. After the shared McMessageDelegate binding it sets the
 * title and the content as plain text.
 */
package com.sj4399.mcpetool.app.ui.adapter.notice;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class ResourceMessageDelegate extends McMessageDelegate {


    public ResourceMessageDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_mcnotice_resource_list;
    }

    @Override
    public boolean isForViewType(McMessageEntity item, int position) {
        // Picks messages whose type is "0". getType must be non-null.
        return item.getType().equalsIgnoreCase("0");
    }

    @Override
    public void convert(McMessageEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);

        TextView title = (TextView) holder
                .getView(R.id.text_mcnotice_resource_title);
        TextView content = (TextView) holder
                .getView(R.id.text_mcnotice_resource_content);

        title.setText(item.getTitle());
        // Content goes in unparsed, so any HTML tags appear literally.
        content.setText(item.getContent());
    }
}
