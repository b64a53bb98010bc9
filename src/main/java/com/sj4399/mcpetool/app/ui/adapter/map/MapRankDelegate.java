/*
 * Shows a map in the rank layout. It reuses MapEntityDelegate's binding and then writes a rank
 * number into the row based on the list position.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapRankDelegate extends MapEntityDelegate {

    public MapRankDelegate(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Overrides the normal map row layout that MapItemDelegate.onCreateViewHolder would
        // otherwise inflate.
        return R.layout.mc4399_item_map_rank;
    }

    @Override
    public void convert(MapEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        TextView tvRank = (TextView) holder.getView(R.id.text_resource_item_rank_number);

        // The raw adapter position is passed in; bindRankNumber decides how it is shown.
        bindRankNumber(tvRank, position);
    }
}
