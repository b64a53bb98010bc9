/*
 * Binds every VideoEntity of a single-type list to the normal video row, filling the title,
 * author, play count and icon.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoNormalAdapter extends BaseItemDelegate<VideoEntity> {
    public VideoNormalAdapter(Context context) {
        // Layout id 0 goes to the base class. getLayoutId supplies the row layout.
        super(context, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_video_list_normal;
    }

    @Override
    public boolean isForViewType(VideoEntity item, int position) {
        // Returns true for every item, so this delegate serves all rows of its list.
        return true;
    }

    @Override
    public void convert(VideoEntity item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        holder.setText(R.id.text_video_item_normal_title, item.getTitle());
        holder.setText(R.id.text_video_item_normal_author, item.getAuthor());
        // String.valueOf turns whatever getPlayAmount returns into text; a value of 1200 shows as
        // "1200".
        holder.setText(R.id.text_video_item_normal_playMount, String.valueOf(item.getPlayAmount()));
        ImageView imageView = (ImageView) holder.getView(R.id.image_video_item_normal_icon);
        ImageLoaderFactory.create(context).displayPlaceholder(imageView, item.getIcon());
    }


}
