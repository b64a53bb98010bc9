/*
 * Binds a row of a user's submitted maps. The inherited bindInfo fills the common map fields, and
 * this class adds an editor-recommend tag. The constructor passes 0 as the layout id, and
 * getLayoutId returns the map submission row layout.
 */
package com.sj4399.mcpetool.app.ui.adapter.submission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.map.MapItemDelegate;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapSubmissionAdapter extends MapItemDelegate<MapEntity> {
    public MapSubmissionAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_map_submission_list_normal;
    }

    @Override
    public boolean isForViewType(MapEntity item, int position) {
        // Matches every MapEntity regardless of position.
        return true;
    }

    @Override
    public void convert(MapEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        bindInfo(holder, item);
        TextView text_submission_item_editor_recommend = (TextView) holder.getView(R.id.text_submission_item_editor_recommend);
        // source 与 status 均为 "1" 时显示编辑推荐标记
        if(item.getSource().equals("1") && item.getStatus().equals("1")){
            text_submission_item_editor_recommend.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the tag's space, so rows without the recommendation do not shift
            // their other content.
            text_submission_item_editor_recommend.setVisibility(View.INVISIBLE);
        }
    }
}
