/*
 * Uses the normal JS row binding with the rank layout. After that binding it passes the row's
 * adapter position to bindRankNumber for the rank number view.
 */
package com.sj4399.mcpetool.app.ui.adapter.js;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

/**
 * <p/>
 * <p/>
 * <p/>
 * js 排行列表
 */

public class JsRankDelegate extends JsNormalDelegate {
    public JsRankDelegate(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // This layout must still hold the views bindItem uses without null checks, such as the
        // version tag and the download button.
        return R.layout.mc4399_item_js_rank;
    }

    @Override
    public void convert(JsNormalEntity t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);
        TextView rankNumberTV = (TextView) holder.getView(R.id.text_resource_item_rank_number);
        // Position comes from the adapter, so the rank follows the row's place in the list, not a
        // field of the entity.
        bindRankNumber(rankNumberTV, position);
    }
}
