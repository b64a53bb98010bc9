/*
 * Extends the map row binding with a favourite checkbox. The checkbox is checked when isCollect is
 * 1 or the status is "-1". A tap on the surrounding layout stores the checkbox's current state in
 * isCollect and logs the click. It then calls FavoriteHelper.toggleFavorite with that state, the
 * item id and the type code "1".
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.map.MapEntityDelegate;
import com.sj4399.mcpetool.core.favorite.FavoriteHelper;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import rx.functions.Action1;

public class MapFavoriteAdapter extends MapEntityDelegate {
    private final int viewType = 1;

    public MapFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_favorite_map;
    }

    @Override
    public void convert(final MapEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        final CheckBox btnFavorite = holder.getView(R.id.btn_favorite);
        LinearLayout btnFavoriteLL = holder.getView(R.id.ll_favorite_btn);
        // Both branches set the checkbox, because the row's views are reused and would otherwise
        // keep the last map's state.
        if (item.getIsCollect() == 1 || "-1".equals(item.getStatus())){
            btnFavorite.setChecked(true);
        }else {
            btnFavorite.setChecked(false);
        }
        ViewClickUtils.setClickListener(btnFavoriteLL, new Action1() {
            @Override
            public void call(Object o) {
                item.setIsCollect(btnFavorite.isChecked() ? 1 : 0);
                // Every tap is logged under the FavoriteManager tag before the toggle request is
                // sent.
                Log.i("FavoriteManager", "setFavorite: btn click");
                sendCollect(btnFavorite,item);
            }
        });
    }

    private void sendCollect(CheckBox box,MapEntity item) {
        FavoriteHelper.toggleFavorite(box, "1", item.getId(), box.isChecked());
    }
}
