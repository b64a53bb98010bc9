/*
 * Binds one row of the local map list. A local map hides the info block and shows a "local
 * resource" label. A downloaded map shows its author, download count, size and a category tag,
 * coloured from the entity's colour string or from the layout's colours. Edit mode shows a
 * selection checkbox instead of the use button. Presses on the use button go to the listener set
 * through setClickListener.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;

import rx.functions.Action1;

public class LocalMapItemAdapter extends BaseItemDelegate<LocalMapEntity> {

    /**
     * Stays null until setClickListener is called, and until then presses on the use button do
     * nothing.
     */
    private LocalMapItemClickListener clickListener = null;

    /**
     * Text colours of the category tag as inflated from the layout; taken on the first bind.
     */
    private ColorStateList defaultCateColors = null;

    public LocalMapItemAdapter(Context context) {
        super(context,0);
    }

    /**
     * get the layout id of every item
     */
    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_localresource_map_list;
    }

    @Override
    public void convert(final LocalMapEntity map, final int position, RecyclerViewHolder holder) {
        super.convert(map, position, holder);

        final Button btnUse = (Button) holder.getView(R.id.btn_localresource_map_item_mod);
        CheckBox mapSelect = (CheckBox) holder.getView(R.id.cb_localresource_map_item_select);

        RelativeLayout mapInfo = (RelativeLayout)holder.getView(R.id.rl_localresource_map_info);
        McTagTextView category = (McTagTextView) holder.getView(R.id.text_localresource_map_item_category);
        ImageView icon = (ImageView) holder.getView(R.id.image_localresource_map_item_icon);

        holder.setText(R.id.text_localresource_map_item_title,map.getTitle());

        // Rows are reused, so both branches set the info block's visibility and the amount and
        // size texts.
        if(map.isLocalMap())
        {
            mapInfo.setVisibility(View.GONE);
            icon.setImageDrawable(null);
            holder.setText(R.id.text_localresource_map_item_amount, ResourceUtils.getString(R.string.local_resource));
            holder.setText(R.id.text_localresource_map_item_size, "");
        }else {
            mapInfo.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(context).displayPlaceholder(icon, map.getIcon());
            holder.setText(R.id.text_resosurce_map_item_author, map.getAuthor());
            // Integer.parseInt throws NumberFormatException if the amount is not a whole number,
            // so a bad value fails the whole bind.
            holder.setText(R.id.text_localresource_map_item_amount, TimeFormatUtils.formatDownloadCount(Integer.parseInt(map.getAmount()))+ ResourceUtils.getString(R.string.download));
            holder.setText(R.id.text_localresource_map_item_size, TimeFormatUtils.removeDecimalPart(map.getSize()));
            category.setText(map.getCateTitle());
            // The colours are captured only once, before this adapter changes any tag colour. That
            // lets a reused row whose tag was recoloured by an earlier item go back to the
            // layout's colours.
            if (defaultCateColors == null) {
                defaultCateColors = category.getTextColors();
            }
            // The colour is applied only when one is given; otherwise the tag goes back to the
            // layout's colour. Color.parseColor throws IllegalArgumentException on a
            // string it cannot read.
            if (!StringUtils.isEmpty(map.getCateColor())) {
                category.setTextColor(Color.parseColor(map.getCateColor()));
            } else {
                category.setTextColor(defaultCateColors);
            }
        }

        // The use button and the selection checkbox swap with edit mode, so only one of them is
        // visible at a time.
        btnUse.setVisibility(map.isEditMod() ? View.GONE : View.VISIBLE);
        mapSelect.setVisibility(map.isEditMod() ? View.VISIBLE : View.GONE);
        mapSelect.setChecked(map.isSelected());

        // The click action receives the clicked object and casts it to View before handing it on.
        ViewClickUtils.setClickListener(btnUse, new Action1() {
            @Override
            public void call(Object o) {
                if (clickListener != null) {
                    // The map and position come from this bind, so the listener sees the position
                    // the row had when it was last bound.
                    clickListener.onItemClick((View) o, map, position);
                }
            }
        });
    }

    /**
     * whether this delegate handles the given item
     */
    @Override
    public boolean isForViewType(LocalMapEntity item, int position) {
        return true;
    }

    /**
     * Takes effect on later clicks in rows already bound as well, because the click action reads
     * the field when a click happens.
     */
    public void setClickListener(LocalMapItemClickListener listener) {
        clickListener = listener;
    }

    public interface LocalMapItemClickListener<T> {
        void onItemClick(View view, LocalMapEntity entity, int position);
    }

}
