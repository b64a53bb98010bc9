/*
 * Backs a ListView-style widget with topic subjects. It keeps its own copy of the TopicDetailSub
 * list, inflates one title layout per row and reuses rows through a tag-held view holder.
 * replaceTopics swaps the contents and notifies observers.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.ArrayList;
import java.util.List;

public class TopicTitleAdapter extends BaseAdapter
{
    /**
     * Owned by this adapter: it is filled by copying element references, so later changes to the
     * caller's list do not show here.
     */
    List<TopicDetailSub> topics;
    private LayoutInflater inflater;
    private Context context;
    private int spanCount = 2;

    /**
     * The topics argument must not be null, because addAll on null throws NullPointerException;
     * replaceTopics is the path that accepts null.
     */
    public TopicTitleAdapter(Context context, List<TopicDetailSub> topics)
    {
        inflater = LayoutInflater.from(context);
        this.topics = new ArrayList<>();
        this.context = context;
        this.topics.clear();
        this.topics.addAll(topics);
    }

    /**
     * Passing null leaves an empty list, because the clear runs before the null check; observers
     * are notified in both cases.
     */
    public void replaceTopics(List<TopicDetailSub> topics)
    {
        this.topics.clear();
        if (topics != null)
        {
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return topics.size();
    }

    @Override
    public Object getItem(int position)
    {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are not stable across replaceTopics.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TopicViewHolder holder;
        TopicDetailSub topic = topics.get(position);
        // A new row is inflated only when there is no recycled view; a recycled view must carry
        // the TopicViewHolder set as its tag.
        if (convertView == null)
        {
            holder = new TopicViewHolder();
            convertView = inflater.inflate(R.layout.mc4399_item_topic_list_top_title, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.text_topic_item_top_title);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TopicViewHolder) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so a reused row always shows the current
        // topic's subject.
        holder.title.setText(topic.getSubject());
        return convertView;
    }


    static class TopicViewHolder
    {
        TextView title;
    }
}
