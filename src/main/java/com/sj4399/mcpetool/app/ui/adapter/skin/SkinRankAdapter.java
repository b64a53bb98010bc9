/*
 * Ranked variant of SkinNormalAdapter that uses the rank layout. convert binds the skin as usual
 * and then passes the row's position to bindRankNumber.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinRankAdapter extends SkinNormalAdapter {

    public SkinRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_skin_rank;
    }

    @Override
    public void convert(SkinEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        // The rank shown comes only from the adapter position, not from any field of the skin.
        TextView tvRankNumber = (TextView) holder.getView(R.id.text_resource_item_rank_number);
        bindRankNumber(tvRankNumber, position);
    }

}
