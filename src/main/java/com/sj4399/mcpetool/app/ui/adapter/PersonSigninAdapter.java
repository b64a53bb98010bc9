/*
 * Lists UserActiveEntity items as rows with a title, an icon and a selection flag, reusing the
 * person-center row layout. The constructor copies the given list, turning null into an empty one,
 * and getSigninItem returns null past the end. getView recycles rows through a ViewHolder kept in
 * the view's tag.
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
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonSigninAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected ArrayList<UserActiveEntity> signinItems;

    public PersonSigninAdapter(Context context, List<UserActiveEntity> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.signinItems = items == null ? new ArrayList<UserActiveEntity>() : (new ArrayList<UserActiveEntity>(items));
    }

    @Override
    public int getCount() {
        return signinItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getSigninItem(position);
    }

    /**
     * With 2 items, getSigninItem(2) is null while getSigninItem(1) is the second item.
     */
    public UserActiveEntity getSigninItem(int position) {
        if (position >= signinItems.size())
            return null;
        return signinItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // This is the same layout PersonCenterAdapter uses; its hot marker view is never bound
            // or changed by this adapter.
            convertView = inflater.inflate(R.layout.mc4399_item_person_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserActiveEntity item = signinItems.get(position);
        holder.title.setText(item.getTitle());
        // A nonzero local icon id takes priority over the icon URL; only when iconLocal is 0 and
        // icon is non-null is the image loaded from the URL.
        if (item
                .getIconLocal()!= 0) {
            // The local icon is set as the view's background resource, not as its image content.
            holder.icon.setBackgroundResource(item.getIconLocal());
        } else if(item.getIcon()!=null){

            ImageLoaderFactory.create(context).displayPlaceholder(holder.icon,item.getIcon());
        }

        // Both branches set the flag's visibility, so a recycled row never keeps a stale selection
        // flag.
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
        @Bind(R.id.img_person_item_flag)
        ImageView flag;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
