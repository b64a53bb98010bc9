/*
 * Binds a row of a user's submitted JS entries. The inherited bindTexts fills the shared text
 * fields, and this class adds an editor-recommend tag. The constructor passes 0 as the layout id,
 * and getLayoutId returns the submission row layout.
 */
package com.sj4399.mcpetool.app.ui.adapter.submission;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.js.JsNormalBaseDelegate;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsNormalSubmissionAdapter extends JsNormalBaseDelegate<JsNormalEntity> {
    public JsNormalSubmissionAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_js_submission_list_normal;
    }

    @Override
    public boolean isForViewType(JsNormalEntity item, int position) {
        // Accepts every JsNormalEntity at every position; there is no per-item test.
        return true;
    }

    @Override
    public void convert(JsNormalEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        bindTexts(holder, item);
        TextView text_submission_item_editor_recommend = (TextView) holder.getView(R.id.text_submission_item_editor_recommend);
        // source 与 status 均为 "1" 时显示编辑推荐标记
        if(item.getSource().equals("1") && item.getStatus().equals("1")){
            text_submission_item_editor_recommend.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the tag's space reserved, so tagged and untagged
            // rows lay out the same width.
            text_submission_item_editor_recommend.setVisibility(View.INVISIBLE);
        }
    }
}
