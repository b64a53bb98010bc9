/*
 * Binds one forum topic row from a TopicDetailSub: title, reply count, relative last-post time,
 * and a nickname that opens the author's home page. The summary is shown either as a nine-grid of
 * images or as text. Each bind creates an ImageGridAdapter that remembers its topic, and a tap on
 * any grid image opens that topic's details. Both click paths cast the delegate's context to
 * Activity.
 */
package com.sj4399.mcpetool.app.ui.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.widgets.ninegrid.NineGridAdapter;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;

public class TopicItemAdapter extends BaseItemDelegate<DisplayItem> {

    private int counterOne = 0;
    private int counterTwo = 0;

    public TopicItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_topic_list;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof TopicDetailSub;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        final TopicDetailSub topicDetailSub = (TopicDetailSub) item;
        TextView tv_summary = (TextView) holder.getView(R.id.text_topic_item_summary);
        NineGridImageView gridImageView = (NineGridImageView) holder.getView(R.id.grid_top_list_item);
        TextView tv_nickname = (TextView) holder.getView(R.id.text_topic_list_item_nickname);

        holder.setText(R.id.text_topic_item_title, topicDetailSub.getSubject());

        holder.setText(R.id.text_topic_list_item_reply, String.valueOf(topicDetailSub.getNumReply()));

        // getLastPost must be a numeric string or parseLong throws NumberFormatException. The
        // value is multiplied by 1000 before formatting, so "120" becomes 120000, turned into
        // "yyyy-MM-dd HH:mm:ss" text and then into relative wording.
        holder.setText(R.id.text_topic_list_item_time, TimeFormatUtils.formatRelativeTime(DateUtils.format(Long.parseLong(topicDetailSub.getLastPost()) * 1000L, "yyyy-MM-dd HH:mm:ss")));

        tv_nickname.setText(topicDetailSub.getUserNick());
        // The listener captures the final topicDetailSub, so a click opens the author of the topic
        // bound at that moment, not a later one.
        tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openPersonHome((Activity) context, topicDetailSub.getUid(), topicDetailSub.getUserNick());
            }
        });

        // Requires a non-null summary and image list. Any image at all switches to the grid and
        // hides the text; an empty list shows the summary text instead.
        if (topicDetailSub.getSummary().getImages().size() > 0) {
            gridImageView.setVisibility(View.VISIBLE);
            tv_summary.setVisibility(View.GONE);
            // A new grid adapter per bind carries the current item, so taps on a recycled row
            // refer to the topic now shown.
            ImageGridAdapter adapter = new ImageGridAdapter(holder, item, position);
            gridImageView.setAdapter(adapter);
            gridImageView.setImagesData(topicDetailSub.getSummary().getImages());
        } else {
            tv_summary.setVisibility(View.VISIBLE);
            gridImageView.setVisibility(View.GONE);
            tv_summary.setText(topicDetailSub.getSummary().getStr());
        }



    }

    /**
     * Holds the holder, item and position it was created with; only item is read in the methods
     * below.
     */
    public class ImageGridAdapter extends NineGridAdapter<String> {

        public RecyclerViewHolder holder;
        public DisplayItem item;
        public int position;

        public ImageGridAdapter(RecyclerViewHolder holder, DisplayItem item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        protected void bindImage(Context context, ImageView imageView, String url) {
            // Each image URL is loaded with the placeholder loader built from the context passed
            // in for that image.
            ImageLoaderFactory.create(context).displayPlaceholder(imageView, url);
        }

        @Override
        protected void onImagesLoaded(Context context, int clickPosition, List<String> imageData) {
            if (item instanceof TopicDetailSub) {
                ActivityLauncher.openTopicDetails((Activity) TopicItemAdapter.this.context, ((TopicDetailSub) item).getTagId(), ((TopicDetailSub) item).getTid());
            }
        }
    }
}
