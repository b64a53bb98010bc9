/*
 * Shows a list of ResourceInfoEntity rows, each with a title, an icon, a hot marker and a
 * selection flag. The constructor copies the given list and turns null into an empty one. getEntry
 * returns null past the end rather than throwing. getView reuses a recycled row and its tagged
 * ViewHolder when one is given, then fills that row from the entry at the position.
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
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<ResourceInfoEntity> entries;

    public PersonCenterAdapter(Context context, List<ResourceInfoEntity> entries) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.entries = entries == null ? new ArrayList<ResourceInfoEntity>() : (new ArrayList<ResourceInfoEntity>(entries));
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    /**
     * With 4 entries, getEntry(4) is null and getItem passes that null through, while getItemId
     * simply returns the position.
     */
    public ResourceInfoEntity getEntry(int position) {
        if (position >= entries.size())
            return null;
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
			convertView = inflater.inflate(R.layout.mc4399_item_person_center, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

        ResourceInfoEntity item = entries.get(position);
        // The row's title text comes from the entry's url value.
        holder.title.setText(item.getUrl());

        //没有网络图片时使用本地图标
            if (item.getDescription()== null&&item.getCount()!=0) {
                // count is used as a drawable resource id for ResourceUtils.getDrawable, so a
                // nonzero count must be a valid id; 0 means there is no local icon.
                holder.icon.setImageDrawable(ResourceUtils.getDrawable(item.getCount()));
            }
            //网络图片优先
            else if (item.getDescription() != null){
                // description holds the image URL that the image loader loads into the icon
                // through displayPlaceholder.
                ImageLoaderFactory.create(context).displayPlaceholder(holder.icon, item.getDescription());
            }

            // Only the "sign" entry shows the hot marker; every other row, one without a path
            // too, hides it, which resets recycled rows.
            if ("sign".equals(item.getPath())){
                holder.hot.setVisibility(View.VISIBLE);
            }
        else holder.hot.setVisibility(View.GONE);

        // Both branches set the flag's visibility, so a recycled row never keeps the previous
        // entry's selection mark.
        if (item.isSelected()) {
            holder.flag.setVisibility(View.VISIBLE);
        } else {
            holder.flag.setVisibility(View.GONE);
        }


        return convertView;
    }



    static class ViewHolder {
        @Bind(R.id.tv_person_center_item_title)
        TextView title;
        @Bind(R.id.img_person_center_item_icon)
        ImageView icon;
        @Bind(R.id.img_person_center_item_hot)
        ImageView hot;
        @Bind(R.id.img_person_item_flag)
        ImageView flag;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
