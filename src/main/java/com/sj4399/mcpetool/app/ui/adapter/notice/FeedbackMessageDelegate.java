/*
 * Renders type "1" notification messages. On top of the shared McMessageDelegate fields it sets
 * the title, and it shows the content parsed as HTML.
 */
package com.sj4399.mcpetool.app.ui.adapter.notice;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class FeedbackMessageDelegate extends McMessageDelegate {

    public FeedbackMessageDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_mcnotice_feedback_list;
    }

    @Override
    public boolean isForViewType(McMessageEntity item, int position) {
        // Picks messages whose type is "1". getType must be non-null.
        return item.getType().equalsIgnoreCase("1");
    }

    @Override
    public void convert(McMessageEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        TextView title = (TextView) holder
                .getView(R.id.text_mcnotice_feedback_title);
        TextView content = (TextView) holder
                .getView(R.id.text_mcnotice_feedback_content);

        title.setText(item.getTitle());
        // Content is rendered from HTML, unlike ResourceMessageDelegate, which shows its content
        // as plain text.
        content.setText(Html.fromHtml(item.getContent()));
    }
}
