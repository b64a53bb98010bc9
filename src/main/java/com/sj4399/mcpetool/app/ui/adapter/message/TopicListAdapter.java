/*
 * Binds forum topic rows with the title, the reply count, a relative last-reply time, a "来自"
 * source label and either an image grid or a text summary. convert reads the TopicDetailSub and
 * asks getTagName for the source name. The inner TopicImageAdapter feeds the nine-grid and opens
 * the topic details from its onImagesLoaded callback. Tapping a known source label opens that
 * tag's topic list. Both navigations cast the delegate's context to Activity, so the delegate must
 * be built with an Activity context.
 */
package com.sj4399.mcpetool.app.ui.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.widgets.ninegrid.NineGridAdapter;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 帖子列表项
 */
public class TopicListAdapter extends BaseItemDelegate<DisplayItem> {
    private int tagIndex = 0;
    private int pageIndex = 0;

    public TopicListAdapter(Context context, int resLayout) {
        super(context, resLayout);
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
        // The cast is safe here because isForViewType admits only TopicDetailSub items.
        final TopicDetailSub topic = (TopicDetailSub) item;
        TextView textSummary = (TextView) holder.getView(R.id.text_topic_item_summary);
        NineGridImageView gridImageView = (NineGridImageView) holder.getView(R.id.grid_top_list_item);
        TextView textTagName = (TextView) holder.getView(R.id.text_topic_list_item_nickname);
        holder.setText(R.id.text_topic_item_title, topic.getSubject());//帖子标题
        holder.setText(R.id.text_topic_list_item_reply, String.valueOf(topic.getNumReply()));//帖子回复数量
        // getLastPost is read as a seconds count in a string; times 1000 gives milliseconds, so
        // "100" becomes 100000 ms before formatting. Long.parseLong throws on a null or
        // non-numeric value, so that field must always hold digits.
        holder.setText(R.id.text_topic_list_item_time, TimeFormatUtils.formatRelativeTime(DateUtils.format(Long.parseLong(topic.getLastPost()) * 1000,
                "yyyy-MM-dd HH:mm:ss")));//帖子最后一次回复时间

        // getTagName is called twice, and each call rebuilds its map. The result is non-null only
        // for tag ids listed in that table.
        if (getTagName(topic.getTagId()) != null) {
            String mTextTagName = String.format("来自: %s", getTagName(topic.getTagId()));
            SpannableString spannableString = new SpannableString(mTextTagName);
            // The span covers characters 0 to 3, which is exactly the "来自:" prefix. That prefix is
            // drawn gray, and the name after it keeps the view's own color.
            spannableString.setSpan(new ForegroundColorSpan(
                    ResourceUtils.getColor(R.color.font_gray)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textTagName.setText(spannableString);
            // Each bind registers a listener that captures this row's topic, so the tap opens the
            // list for the tag shown in this row.
            ViewClickUtils.setClickListener(textTagName, new Action1() {
                @Override
                public void call(Object o) {
                    ActivityLauncher.openTopicList((Activity) context, topic.getTagId(), "0");
                }
            });
        } else {
            // Holders are recycled, so an unknown tag must clear the listener and clickability a
            // previous known-tag row may have left. The whole label is also grayed here.
            textTagName.setText("来自:其他");
            textTagName.setOnClickListener(null);
            textTagName.setClickable(false);
            textTagName.setTextColor(ResourceUtils.getColor(R.color.font_gray));
        }
        // A non-empty image list shows the grid and hides the summary text; an empty one does the
        // reverse. getSummary() and getImages() must not be null. A new TopicImageAdapter is made
        // on every bind, so the grid callbacks refer to this row's item.
        if (topic.getSummary().getImages().size() > 0) {//帖子摘要和主贴
            gridImageView.setVisibility(View.VISIBLE);
            textSummary.setVisibility(View.GONE);
            gridImageView.setAdapter(new TopicImageAdapter(holder, item, position));
            gridImageView.setImagesData(topic.getSummary().getImages());//帖子主贴图片
        } else {
            textSummary.setVisibility(View.VISIBLE);
            gridImageView.setVisibility(View.GONE);
            textSummary.setText(topic.getSummary().getStr());//帖子主贴内容
        }
    }

    /**
     * Holds the holder, item and position of the row it was created for. bindImage loads each URL
     * with a placeholder, and onImagesLoaded uses the captured item to open that topic's details.
     */
    public class TopicImageAdapter extends NineGridAdapter<String> {
        public RecyclerViewHolder holder;
        public DisplayItem item;
        public int position;

        public TopicImageAdapter(RecyclerViewHolder mHolder, DisplayItem mItem, int mPosition) {
            this.holder = mHolder;
            this.item = mItem;
            this.position = mPosition;
        }

        @Override
        protected void bindImage(Context context, ImageView imageView, String url) {
            ImageLoaderFactory.create(context).displayPlaceholder(imageView, url);
        }

        @Override
        protected void onImagesLoaded(Context context, int imageWidth, List<String> imageItem) {
            // The instanceof check guards the cast. The details screen opens with the topic's tag
            // id and tid, using the outer delegate's context.
            if (item instanceof TopicDetailSub) {
                ActivityLauncher.openTopicDetails((Activity) TopicListAdapter.this.context, ((TopicDetailSub) item).getTagId(), ((TopicDetailSub) item).getTid());
            }
        }
    }

    /**
     * Builds a new HashMap of 16 fixed tag ids to display names on every call and returns the name
     * for tagId. The result is null for any id not in the table, including a null tagId, because
     * HashMap allows null keys. A null result makes convert fall back to the "来自:其他" label.
     */
    private String getTagName(String tagId) {
        String tagName;
        Map<String, String> tags = new HashMap<>();
        tags.put("82009", "我的世界");
        tags.put("82660", "我的世界助手");
        tags.put("82640", "交友爆照");
        tags.put("82641", "星座测试");
        tags.put("82612", "情感天地");
        tags.put("82753", "脑洞大开");
        tags.put("82642", "娱乐八卦");
        tags.put("82816", "学生会");
        tags.put("82743", "爆笑一刻");
        tags.put("82740", "这不科学");
        tags.put("82780", "斗图");
        tags.put("82629", "奇趣吐槽");

        tags.put("82630", "二次元");
        tags.put("82467", "精灵大师");
        tags.put("81962", "活动中心");
        tags.put("82628", "美容护肤");
        tagName = tags.get(tagId);
        return tagName;
    }
}
