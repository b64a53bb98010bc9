/*
 * Extends the normal script row binding with a favourite checkbox. The checkbox is drawn checked
 * when isCollect is 1 or the status is "-1". A tap on the surrounding layout copies the checkbox's
 * current checked state into isCollect. It then sends that same state, the item id and the type
 * code "3" to FavoriteHelper.toggleFavorite.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.js.JsNormalDelegate;
import com.sj4399.mcpetool.core.favorite.FavoriteHelper;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

public class JsFavoriteAdapter extends JsNormalDelegate {
    private final int viewType = 1;

    public JsFavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_favorite_js;
    }

    @Override
    public void convert(final JsNormalEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        final CheckBox btnFavorite = holder.getView(R.id.btn_favorite);
        LinearLayout btnFavoriteLL = holder.getView(R.id.ll_favorite_btn);
        // Either condition is enough to check the box. The explicit else clears it, so a reused
        // row never keeps the previous item's tick.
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

    private void sendCollect(CheckBox box,JsNormalEntity item) {
        FavoriteHelper.toggleFavorite(box, "3", item.getId(), box.isChecked());
    }
}
