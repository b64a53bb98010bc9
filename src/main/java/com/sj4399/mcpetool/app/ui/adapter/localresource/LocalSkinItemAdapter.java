/*
 * Binds one row of the local skin list. It tags the skin as normal or double-layer, and shows
 * either a local placeholder or the downloaded skin's front image, author and download count. It
 * marks the use button as "used" when the skin's path equals the current skin reported by
 * SkinManager. Edit mode shows a selection checkbox instead of the use button, and button presses
 * go to the listener set through setClickListener.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.SkinManager;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.skin.DefaultSkinIconLoader;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

public class LocalSkinItemAdapter extends BaseItemDelegate<LocalSkinEntity> {

    /**
     * Stays null until setClickListener is called, and until then presses on the use button do
     * nothing.
     */
    private LocalSkinItemClickListener clickListener = null;

    public LocalSkinItemAdapter(Context context) {
        super(context,0);
    }

    /**
     * get the layout id of every item
     */
    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_localresource_skin_list;
    }

    /**
     * whether this delegate handles the given item
     */
    @Override
    public boolean isForViewType(LocalSkinEntity item, int position) {
        return true;
    }

    @Override
    public void convert(final LocalSkinEntity skin, final int position, RecyclerViewHolder holder) {
        super.convert(skin, position, holder);

        final Button btnUse = (Button) holder.getView(R.id.btn_localresource_skin_item_mod);
        CheckBox skinSelect = (CheckBox) holder.getView(R.id.cb_localresource_skin_item_select);

        RelativeLayout skinInfo = (RelativeLayout) holder.getView(R.id.rl_localresource_skin_info);
        McTagTextView category = (McTagTextView) holder.getView(R.id.text_localresource_skin_item_category);
        ImageView icon = (ImageView) holder.getView(R.id.image_localresource_skin_item_icon);

        // Only a value of 0 counts as normal; any other value, negative ones included, gets the
        // double tag.
        if (skin.getDoubleDeck() == 0) {
            category.setText(R.string.skin_tag_string_normal);
            category.setTextColor(context.getResources().getColor(R.color.bg_skin_tag_normal));
        } else {
            category.setText(R.string.skin_tag_string_double);
            category.setTextColor(context.getResources().getColor(R.color.bg_skin_tag_double));
        }

        holder.setText(R.id.text_localresource_skin_item_title, skin.getTitle());

        // Rows are reused, so both branches set the info block's visibility and the download text.
        if (skin.isLocalSkin()) {
            skinInfo.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.img_localmap);
            icon.setImageDrawable(null);
            holder.setText(R.id.text_localresource_skin_item_download, ResourceUtils.getString(R.string.local_resource));
        } else {
            skinInfo.setVisibility(View.VISIBLE);
            // (int)(Math.random() * 4.0) gives 0, 1, 2 or 3, for example 0.8 * 4.0 = 3.2 gives 3.
            // The default icon is loaded before the front image is requested, so it shows first.
            DefaultSkinIconLoader.load(icon, (int) (Math.random() * 4.0));
            ImageLoaderFactory.create(context).displayPlaceholder(icon, skin.getSkinFront());
            holder.setText(R.id.text_resosurce_skin_item_author, skin.getAuthor());
            // Integer.parseInt throws NumberFormatException on a non-numeric amount, which stops
            // the bind.
            holder.setText(R.id.text_localresource_skin_item_download, TimeFormatUtils.formatDownloadCount(Integer.parseInt(skin.getAmount()))+ ResourceUtils.getString(R.string.download));
        }

        btnUse.setVisibility(skin.isEditMod() ? View.GONE : View.VISIBLE);
        skinSelect.setVisibility(skin.isEditMod() ? View.VISIBLE : View.GONE);
        skinSelect.setChecked(skin.isSelected());

        // The current skin is read on every bind, so rows show a new choice only after they are
        // bound again.
        String currentSkin = SkinManager.create().getCurrentSkin(context);
        // A skin with a null path throws NullPointerException here; a null current skin only means
        // no row is marked as used.
        if (skin.getPath().equals(currentSkin)) {
            btnUse.setText(R.string.skin_used);
            btnUse.setBackgroundResource(R.drawable.bg_btn_download_gray);
        } else {
            btnUse.setText(R.string.skin_use);
            btnUse.setBackgroundResource(R.drawable.bg_btn_download_green);
        }

        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, skin, position);
                }
            }
        });


    }

    public void setClickListener(LocalSkinItemClickListener listener) {
        clickListener = listener;
    }

    public interface LocalSkinItemClickListener<T> {
        void onItemClick(View view, LocalSkinEntity entity, int position);
    }

}
