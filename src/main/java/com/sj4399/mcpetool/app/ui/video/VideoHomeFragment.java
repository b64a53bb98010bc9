/*
 * Builds the video home list: a header with a banner carousel, categories and a hot grid, followed
 * by a growing list of display items. initPrepare creates the list adapter with the header from
 * createHeaderView, which also stores the header widgets in fields. renderItems later fills those
 * widgets from the first item, so the header must exist before rendering. Items from appendData
 * are added to the inherited adapter, and taps on video items in either the list or the hot grid
 * call ActivityLauncher.openVideoDetail. The hot grid shows at most four videos, and its
 * change-others action rotates the list to the next four.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter.OnItemClickListener;
import com.sj4399.mcpetool.mcpesdk.floatview.ui.FixedGridView;
import com.sj4399.comm.library.widgets.ninegrid.NineGridAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.presenter.impl.VideoHomePresenterImpl;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.app.ui.adapter.DisplayItemWithViewAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.app.widget.McCategoryView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class VideoHomeFragment extends ResourceHomeBannerFragment implements
        RecommendItemsCallback {
    private FixedGridView hotVideoGrid;
    private McCategoryView categoryView;
    private McModuleHeaderTitle hotHeaderTitle;

    /**
     * Loads each video's icon into its image view with a placeholder, for a nine-cell grid of
     * video entities.
     */
    protected NineGridAdapter<VideoEntity> imageGridAdapter = new NineGridAdapter<VideoEntity>() {
        @Override
        protected void bindImage(Context context, ImageView imageView, VideoEntity image) {
            ImageLoaderFactory.create(context).displayPlaceholder(imageView, image.getIcon());
        }
    };
    @Override
    public void appendData(List<DisplayItem> data) {
        List<DisplayItem> displayItems = (List<DisplayItem>) data;
        showDisplayItems(displayItems);
    }

    public static VideoHomeFragment newInstance() {
        VideoHomeFragment fragment = new VideoHomeFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new VideoHomePresenterImpl(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View item, Object o, int position) {
                // Only VideoEntity items open the detail screen; taps on any other display item do
                // nothing.
                if (o instanceof VideoEntity) {
                    ActivityLauncher.openVideoDetail(getActivity(), (VideoEntity) o);
                }
            }
        });
    }


    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Creating the header here also assigns the category view, hot grid and hot title fields
        // that renderItems and bindHotVideos use later.
        return new DisplayItemWithViewAdapter(mRecyclerView, getActivity(), createHeaderView());
    }

    @Override
    protected View createHeaderView() {
        // Inflated with no parent, so its root layout params are not taken from a container.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_video_home_header, null);
        categoryView = (McCategoryView) headerView.findViewById(R.id.widget_video_home_category);

        hotVideoGrid = (FixedGridView) headerView.findViewById(R.id.grid_video_hot);
        hotHeaderTitle = (McModuleHeaderTitle) headerView.findViewById(R.id.headertitle_video_hot);
        // Both header titles get a label and a colored vertical line icon: red for the hot section
        // and purple for the newest section below it.
        hotHeaderTitle.setTitleAndIcon(ResourceUtils.getString(R.string.video_home_hot), ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));
        McModuleHeaderTitle bottomTitle = (McModuleHeaderTitle) headerView.findViewById(R.id.footertitle_video_hot);
        bottomTitle.setTitleAndIcon(ResourceUtils.getString(R.string.video_home_newest), ResourceUtils.getDrawable(R.drawable.bg_vertical_line_purple));
        return headerView;
    }

    @Override
    protected void renderItems(List<DisplayItem> items) {
        // Reads the first item as the header, so the list must hold at least one item; when that
        // item is not a VideoHeaderEntity, the banners, categories and hot grid stay as they were.
        DisplayItem headerItem = items.get(0);
        if (headerItem instanceof VideoHeaderEntity) {
            bindBanners(((VideoHeaderEntity) headerItem).getCarousel(), 4);
            bindCategories(((VideoHeaderEntity) headerItem).getCategory());
            bindHotVideos(((VideoHeaderEntity) headerItem).getHotVideo());
        }
    }
    private void bindHotVideos(final List<VideoEntity> list) {
        // Each call makes a new adapter that holds its own copy of the list, while the rotate
        // handler below keeps working on the list passed in.
        final VideoAdapter videoAdapter=new VideoAdapter(context);
        videoAdapter.setVideos(list);
        hotVideoGrid.setAdapter(videoAdapter);
        hotVideoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly to the adapter's list, which follows the rotated order
                // after a change, so a tap opens the video shown in that cell.
                VideoEntity entity=(VideoEntity)videoAdapter.getItem(position);
                ActivityLauncher.openVideoDetail((Activity) context,entity);
            }
        });

        hotHeaderTitle.setOnChangeOtherClick(new Action1() {
            @Override
            public void call(Object aVoid) {
                // Rotates the shared list left by four and copies it again, so the first four
                // cells show the next block: with ten videos a to j, the order becomes e to j then
                // a to d, and the cells show e, f, g, h. The rotation changes the header entity's
                // list in place.
                Collections.rotate(list,-4);
                videoAdapter.setVideos(list);
            }
        });
    }

    private void bindCategories(List<CategoryEntity> list) {
        categoryView.setCategoryData(list);
    }

    public void showDisplayItems(List<DisplayItem> items) {
        // Appends rather than replaces, so repeated calls grow the list.
        adapter.addData(items);
    }

    @Override
    public void showEmpty() {
        // An empty result triggers a full refresh instead of an empty view.
        onRefresh();
    }


    /**
     * Holds the four child views of one hot grid cell and is kept in the cell's tag, so recycled
     * cells skip the lookups.
     */
    class VideoViewHolder {
        ImageView icon;
        TextView playCount;
        TextView author;
        TextView title;
    }

    class VideoAdapter extends BaseAdapter {
        /**
         * The adapter's own copy: setVideos clears and refills it, so later changes to the
         * caller's list appear only after another setVideos call.
         */
        private List<VideoEntity> videos = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public VideoAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setVideos(List<VideoEntity> videos) {
            // A null list keeps the current videos but still tells the grid to redraw.
            if (videos != null) {
                this.videos.clear();
                this.videos.addAll(videos);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Caps the count at four: three videos give 3 cells, and seven give 4.
            return videos.size() < 4 ? videos.size() : 4;
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final VideoViewHolder holder;
            // A new cell is inflated and given a holder only when no recycled view is offered;
            // otherwise the holder comes from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mc4399_include_video_item_hot, null);
                holder = new VideoViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.image_video_item_hot_icon);
                holder.author = (TextView) convertView.findViewById(R.id.text_video_item_hot_author);
                holder.playCount = (TextView) convertView.findViewById(R.id.text_video_item_hot_playMount);
                holder.title = (TextView) convertView.findViewById(R.id.text_video_item_hot_title);
                convertView.setTag(holder);
            } else {
                holder = (VideoViewHolder) convertView.getTag();
            }
            VideoEntity item = videos.get(position);
            final VideoViewHolder bindingHolder = holder;
            // The icon loads asynchronously as a bitmap and is wrapped in a rounded drawable with
            // radius zero, which leaves the corners square.
            Glide.with(context)
                    .load(item.getIcon())
                    .asBitmap()
                    .into(new BitmapImageViewTarget(holder.icon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(0);
                            bindingHolder.icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // The text fields are set right away, before the image has finished loading.
            holder.title.setText(item.getTitle());
            holder.playCount.setText(item.getPlayAmount());
            holder.author.setText(item.getAuthor());
            return convertView;
        }
    }
}
