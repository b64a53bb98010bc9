/*
 * Binds one row of the local JS plugin list. A local file shows a fixed icon and a "local
 * resource" label, while a downloaded plugin shows its author, download count, size and game
 * version. The row shows a selection checkbox in edit mode and an on/off toggle otherwise. The
 * toggle stores its state in the "pref_local_js_state" preferences under the plugin file's name
 * and posts a JsPluginStateEvent on every change.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import java.io.File;

public class LocalJsItemAdapter extends BaseItemDelegate<LocalJsEntity> {

    public LocalJsItemAdapter(Context context, int viewType) {
        // The viewType argument is ignored and 0 is always passed to the base delegate.
        super(context,0);
    }

    /**
     * get the layout id of every item
     */
    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_localresource_js_list;
    }

    /**
     * whether this delegate handles the given item
     */
    @Override
    public boolean isForViewType(LocalJsEntity item, int position) {
        return true;
    }

    @Override
    public void convert(final LocalJsEntity js, int position, RecyclerViewHolder holder) {
        super.convert(js, position, holder);

        final CheckBox jsSelect = (CheckBox) holder.getView(R.id.cb_localresource_js_item_select);
        final ToggleButton jsUse = (ToggleButton) holder.getView(R.id.tg_localresource_js_item_select);

        RelativeLayout jsInfo = (RelativeLayout)holder.getView(R.id.rl_localresource_js_info);
        McTagTextView version = (McTagTextView) holder.getView(R.id.text_localresource_js_item_version);
        ImageView icon = (ImageView) holder.getView(R.id.image_localresource_js_item_icon);

        holder.setText(R.id.text_localresource_js_item_title, js.getTitle());

        // Rows are reused, so each branch resets every view the other branch changes: the info
        // block's visibility, the icon, and the amount and size texts.
        if(js.isLocalJs())
        {
            jsInfo.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.img_localmap);
            // Clears any image a reused row kept from a downloaded item, so only the background
            // drawable shows.
            icon.setImageDrawable(null);
            holder.setText(R.id.text_localresource_js_item_amount, ResourceUtils.getString(R.string.local_resource));
            holder.setText(R.id.text_localresource_js_item_size, "");
        }else {
            jsInfo.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(context).displayPlaceholder(icon, js.getIcon());
            holder.setText(R.id.text_localresource_js_item_title, js.getTitle());
            holder.setText(R.id.text_resosurce_js_item_author, js.getAuthor());
            // The amount string is parsed with Integer.parseInt, so a non-numeric or empty amount
            // throws NumberFormatException during binding. For example, "1500" is passed to
            // formatDownloadCount and the download suffix is appended.
            holder.setText(R.id.text_localresource_js_item_amount, TimeFormatUtils.formatDownloadCount(Integer.parseInt(js.getAmount()))+ ResourceUtils.getString(R.string.download));
            holder.setText(R.id.text_localresource_js_item_size, TimeFormatUtils.removeDecimalPart(js.getSize()));
            version.setText(js.getGameVersions());
            version.setTextColor(ResourceUtils.getColor(R.color.js_item_gameversion_bg));
        }

        // Edit mode swaps the toggle for the selection checkbox, so only one of the two is
        // visible.
        jsUse.setVisibility(js.isEditMod() ? View.GONE : View.VISIBLE);
        jsSelect.setVisibility(js.isEditMod() ? View.VISIBLE : View.GONE);
        jsSelect.setChecked(js.isSelected());
        // The key is the last path segment: a path of "/a/b/foo.js" is stored under "foo.js". A
        // file never toggled reads as off because of the false default. Two plugins with the same
        // file name in different folders share one state.
        jsUse.setChecked((Boolean)PreferenceUtils.get(context,new File(js.getPath()).getName(),false,"pref_local_js_state"));
        jsUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before onClick runs, so isChecked already
                // holds the new state. Both branches store it and post JsPluginStateEvent;
                // only turning on is tracked.
                if (!jsUse.isChecked()) {
                    jsUse.setChecked(false);
                    PreferenceUtils.put(context, new File(js.getPath()).getName(), false,"pref_local_js_state");
                    EventBus.getInstance().post(new JsPluginStateEvent());
                } else {
                    AnalyticsEvents.trackLocalJsUsed(context,new File(js.getPath()).getName());
                    jsUse.setChecked(true);
                    PreferenceUtils.put(context, new File(js.getPath()).getName(), true,"pref_local_js_state");
                    EventBus.getInstance().post(new JsPluginStateEvent());
                }
            }
        });

    }
}
