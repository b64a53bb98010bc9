/*
 * Fills the navigation menu ListView from a list of LoadState entries, each typed 0 for an
 * icon-and-title row, 1 for a subheader and 2 for a separator. getView inflates the layout for the
 * type when no view is recycled, binds it, then sets or clears the new badge through showNewBadge.
 * setItems replaces the whole list and refreshes.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.state.LoadState;

import java.util.ArrayList;
import java.util.List;

public class NavMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<LoadState> items = new ArrayList<>();

    public NavMenuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so the caller may reuse its list afterwards.
     */
    public void setItems(List<LoadState> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie in 0 to 2, so a new LoadState type
        // needs this count raised.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoadState state = items.get(position);
        int type = state.getType();
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mc4399_nav_menu_item, parent, false);
                }
                ImageView iconView = (ImageView) convertView.findViewById(R.id.image_nav_menu_icon);
                TextView nameText = (TextView) convertView.findViewById(R.id.text_nav_menu_name);
                // An empty icon URL falls back to the local icon resource; a URL is loaded with
                // disk and memory caching turned off, so it is fetched fresh on each bind.
                if (StringUtils.isEmpty(state.getIconUrl())) {
                    Glide.with(context)
                            .load(state.getIconRes())
                            .placeholder(R.color.gray)
                            .into(iconView);
                } else {
                    Glide.with(context)
                            .load(state.getIconUrl())
                            .placeholder(R.color.gray)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(iconView);
                }
                nameText.setText(state.getTitle());
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mc4399_nav_menu_item_subheader, parent, false);
                }
                ((TextView) convertView).setText(state.getTitle());
                break;
            case 2:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mc4399_nav_menu_item_separator, parent, false);
                }
                break;
            default:
                break;
        }
        // Runs for every type so a recycled view that once showed the badge gets it cleared.
        showNewBadge(convertView, state.isNew());
        return convertView;
    }

    public void showNewBadge(View view, boolean visible) {
        TextView nameText = (TextView) view.findViewById(R.id.text_nav_menu_name);
        Drawable newIcon = null;
        if (visible) {
            newIcon = ResourceUtils.getDrawable(R.drawable.icon_new_prompt);
            // setCompoundDrawables uses the drawable's own bounds, so they are set from its
            // minimum size; passing null removes the badge on the right.
            newIcon.setBounds(0, 0, newIcon.getMinimumWidth(), newIcon.getMinimumHeight());
        }
        nameText.setCompoundDrawables(null, null, newIcon, null);
    }
}
