/*
 * Binds a row of a user's submitted skins. The inherited bindSkinInfo fills the skin fields, and
 * this class adds an editor-recommend tag. The constructor passes 0 as the layout id, and
 * getLayoutId returns the skin submission row layout.
 */
package com.sj4399.mcpetool.app.ui.adapter.submission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinSubmissionAdapter extends SkinAdapter<SkinEntity> {
    public SkinSubmissionAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_skin_submission_list_normal;
    }

    @Override
    public boolean isForViewType(SkinEntity item, int position) {
        // Accepts every SkinEntity, so there is no filtering by type or position.
        return true;
    }

    @Override
    public void convert(SkinEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        bindSkinInfo(holder, item);
        TextView text_submission_item_editor_recommend = (TextView) holder.getView(R.id.text_submission_item_editor_recommend);
        // source 与 status 均为 "1" 时显示编辑推荐标记
        if(item.getSource()!=null && item.getSource().equals("1") && item.getStatus().equals("1")){
            text_submission_item_editor_recommend.setVisibility(View.VISIBLE);
        }else{
            text_submission_item_editor_recommend.setVisibility(View.INVISIBLE);
        }
    }

}
