/*
 * Binds VideoEntity items in a list of mixed DisplayItem types to the normal video row.
 * isForViewType picks the video items out of the mix, and convert casts each one and fills the
 * title, author, play count and icon views. The icon url goes to the image loader built for this
 * delegate's context.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoMixedAdapter extends BaseItemDelegate<DisplayItem> {

    public VideoMixedAdapter(Context context, int layoutId) {
        // layoutId only reaches the base class. getLayoutId always returns the normal video
        // row layout.
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_video_list_normal;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        // Returns false for every other DisplayItem type, such as headers, so other delegates in
        // the same list handle them.
        return item instanceof VideoEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        // The cast relies on isForViewType having matched this item as a VideoEntity.
        VideoEntity videoEntity = (VideoEntity) item;
        super.convert(videoEntity, position, holder);
        holder.setText(R.id.text_video_item_normal_title, videoEntity.getTitle());
        holder.setText(R.id.text_video_item_normal_author, videoEntity.getAuthor());
        holder.setText(R.id.text_video_item_normal_playMount, videoEntity.getPlayAmount());
        ImageView imageView = (ImageView) holder.getView(R.id.image_video_item_normal_icon);
        // ImageLoaderFactory builds a loader for the adapter's context, and displayPlaceholder
        // receives the entity's icon for this row's ImageView.
        ImageLoaderFactory.create(context).displayPlaceholder(imageView, videoEntity.getIcon());
    }


}
