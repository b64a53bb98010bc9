/*
 * Extends the normal skin row binding with a favourite checkbox. The checkbox shows checked when
 * isCollect is 1 or the status is "-1". Tapping the surrounding layout writes the checkbox's
 * current state into isCollect. The same state, the item id and the type code "2" then go to
 * FavoriteHelper.toggleFavorite.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinNormalAdapter;
import com.sj4399.mcpetool.core.favorite.FavoriteHelper;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

import rx.functions.Action1;

public class SkinFavoriteAdapter extends SkinNormalAdapter {
    private final int viewType = 1;

    public SkinFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_favorite_skin;
    }

    @Override
    public void convert(final SkinEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        final CheckBox btnFavorite = holder.getView(R.id.btn_favorite);
        LinearLayout btnFavoriteLL = holder.getView(R.id.ll_favorite_btn);
        // Setting the state in both branches resets a reused row instead of leaving the previous
        // skin's check in place.
        if (item.getIsCollect() == 1 || "-1".equals(item.getStatus())){
            btnFavorite.setChecked(true);
        }else {
            btnFavorite.setChecked(false);
        }
        ViewClickUtils.setClickListener(btnFavoriteLL, new Action1() {
            @Override
            public void call(Object o) {
                item.setIsCollect(btnFavorite.isChecked() ? 1 : 0);
                sendCollect(btnFavorite,item);
            }
        });
    }

    private void sendCollect(CheckBox box,SkinEntity item) {
        FavoriteHelper.toggleFavorite(box, "2", item.getId(), box.isChecked());
    }
}
