/*
 * Renders type "2" notification messages. After the shared date, new-marker and checkbox binding
 * from McMessageDelegate, it sets the title. It shows the icon block only when the message has an
 * icon URL.
 */
package com.sj4399.mcpetool.app.ui.adapter.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class AssistanceMessageDelegate extends McMessageDelegate {

    public AssistanceMessageDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_mcnotice_assistance_list;
    }

    @Override
    public boolean isForViewType(McMessageEntity item, int position) {
        // getType must be non-null. For a digit string, equalsIgnoreCase acts like equals.
        return item.getType().equalsIgnoreCase("2");
    }

    @Override
    public void convert(McMessageEntity item, int position, RecyclerViewHolder holder) {
        // The base convert binds the date, new marker and selection checkbox first.
        super.convert(item, position, holder);
        TextView title = (TextView) holder
                .getView(R.id.text_manotice_assistance_title);
        LinearLayout content = (LinearLayout) holder.getView(R.id.ll_manotice_assistance_content);
        ImageView img = (ImageView) holder.getView(R.id.img_mcnotice_assistance);

        title.setText(item.getTitle());

        // A null or empty icon hides both the content block and the image. Both branches set
        // visibility because rows are recycled.
        if (item.getIcon() == null || item.getIcon().isEmpty()) {
            content.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(context).displayPlaceholder(img, item.getIcon());
        }
    }
}
