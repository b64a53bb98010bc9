/*
 * Feeds a list of OfferChannelEntity to a list widget, one row per channel, each showing an icon
 * loaded from its URL and the channel title. The constructor copies the given list, so later adds
 * or removes on the caller's list do not show here, and a null list becomes an empty one. getView
 * inflates a row only when no recycled view is passed in and keeps the ViewHolder in the view's
 * tag, so recycled rows skip the view lookups.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class OfferChannelsAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected ArrayList<OfferChannelEntity> channels;
    @Override
    public Object getItem(int i) {
        return getChannel(i);
    }

    public OfferChannelsAdapter( Context context,List<OfferChannelEntity> channels) {
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.channels = channels == null ? new ArrayList<OfferChannelEntity>() : (new ArrayList<>(channels));
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    /**
     * Positions at or past the end return null instead of throwing: with 3 channels, getChannel(3)
     * is null while getChannel(2) is the last one.
     */
    public OfferChannelEntity getChannel(int position) {
        if (position >= channels.size())
            return null;
        return channels.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == convertView) {
            // With a null parent, the layout_ attributes on the row's root view are not applied.
            convertView = inflater.inflate(R.layout.mc4399_item_offerwall_channel, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        OfferChannelEntity item = channels.get(position);
        ImageLoaderFactory.create(context).displayPlaceholder(holder.mIconImage,item.getIconUrl());
        holder.mTittle.setText(item.getTitle());
        return convertView;
    }



    static class ViewHolder {

        @Bind(R.id.img_item_offerwall_icon)
        ImageView mIconImage;
        @Bind(R.id.text_item_offerwall_title)
        TextView mTittle;


        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
