/*
 * Renders the pinned-topic block at the top of a topic list from a TopicListHeaderEntity. The
 * first bind of a header item copies its top list into fullList and a preview of at most two
 * topics into visibleList. Later binds of an equal item skip that copy, so the expanded or
 * collapsed state survives row recycling. With more than two topics, a footer toggles visibleList
 * between the preview and the full list, hands it to TopicTitleAdapter and posts DataChangedEvent.
 * Item clicks open topic details by index into fullList.
 */
package com.sj4399.mcpetool.app.ui.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.TopicTitleAdapter;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.TopicListHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.event.DataChangedEvent;

import java.util.ArrayList;
import java.util.List;

public class TopicHeaderAdapter extends BaseItemDelegate<DisplayItem> {
    /**
     * Every pinned topic of the current header item. Clicks look topics up here by position.
     */
    private List<TopicDetailSub> fullList = new ArrayList<>();

    /**
     * Rows actually shown: the first two topics while collapsed, all of fullList while expanded.
     * The same list instance is given to each new TopicTitleAdapter.
     */
    private List<TopicDetailSub> visibleList = new ArrayList<>();
    /**
     * Drives only the footer's text and icon; reset to false whenever a new header item is loaded.
     */
    private boolean expanded;

    /**
     * Replaced on every convert. The footer click reads its count to decide whether to expand or
     * collapse.
     */
    private TopicTitleAdapter listAdapter;


    public TopicHeaderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_topic_list_head;
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof TopicListHeaderEntity;
    }

    /**
     * Header item whose topics are currently loaded, compared with equals to detect new header
     * data.
     */
    DisplayItem headerItem = null;


    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        LinearListView listView = (LinearListView) holder.getView(R.id.listview_topic_item_head);

        // 如果头数据重置,则重新绑定item
        if (headerItem != null && !headerItem.equals(item)) {
            headerItem = null;
        }
        if (headerItem == null) {
            headerItem = item;
            List<TopicDetailSub> topList = ((TopicListHeaderEntity) item).getTopList();
            // Cached here so later binds of the same item, which skip this block, still know how
            // many topics exist.
            topCount = topList.size();
            expanded = false;
            fullList.clear();
            fullList.addAll(topList);
            visibleList.clear();
            // Example: 5 topics puts the first 2 in visibleList and the footer toggle appears
            // below; 2 or fewer are all shown and no toggle is added.
            if (topCount > 2) {
                visibleList.addAll(topList.subList(0, 2));
            } else {
                visibleList.addAll(topList);
            }
        }
        if (topCount > 2) {
            addShowMoreFooter(listView);
        } else {
            // An empty View is used as the footer so no show-more control appears for two or fewer
            // topics.
            listView.setFooterView(new View(context));
            // Adds 15 dp of bottom padding only when at least one topic exists; with zero topics
            // the padding is left as it was.
            if (topCount > 0) {
                listView.setPadding(0, 0, 0, DensityUtils.dp2px(context, 15.0f));
            }
        }

        // The adapter wraps visibleList itself, so it shows whatever state that list holds at bind
        // time.
        listAdapter = new TopicTitleAdapter(context, visibleList);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                // The position indexes fullList, not visibleList. This is correct because
                // visibleList is always a prefix of fullList, either the first two topics or all
                // of them. The context must be an Activity for the cast.
                ActivityLauncher.openTopicDetails((Activity) context, fullList.get(position).getTagId(), fullList.get(position).getTid());
            }
        });
    }

    /**
     * Number of pinned topics in the loaded header; 0 until the first bind.
     */
    int topCount = 0;

    /**
     * Inflates a fresh footer on each call. Its label and icon are set from expanded only here, so
     * a toggle is reflected in the footer on the next convert.
     */
    private void addShowMoreFooter(LinearListView listView) {
        View footer = inflater.inflate(R.layout.mc4399_item_topic_list_top_footer, null);
        listView.setFooterView(footer);

        TextView tv = (TextView) footer.findViewById(R.id.text_topic_item_show_more);
        ImageView iv = (ImageView) footer.findViewById(R.id.image_topic_itme_show_more);
        if (expanded) {
            tv.setText(ResourceUtils.getString(R.string.title_collapse_more));
            iv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_topic_up));
        } else {
            tv.setText(ResourceUtils.getString(R.string.title_expand_more));
            iv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_topic_down));
        }
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug("onclick", "if--getBbsCount=" + listAdapter.getCount());
                visibleList.clear();
                // The direction comes from the adapter's count, not from expanded. With 5 topics,
                // the first click sees 2 and shows all 5; the next click sees 5 and goes back to
                // the first two.
                if (listAdapter.getCount() == 2) {
                    // 展开
                    expanded = true;
                    visibleList.addAll(fullList);
                } else {
                    // 收起
                    expanded = false;
                    visibleList.addAll(fullList.subList(0, 2));
                }
                //刷新布局
                listAdapter.replaceTopics(visibleList);
                //通知List 高度重绘
                EventBus.getInstance().post(new DataChangedEvent());

            }
        });
    }
}
