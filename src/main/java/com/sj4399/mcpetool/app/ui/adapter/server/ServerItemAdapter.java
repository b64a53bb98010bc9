/*
 * Binds ServerEntity items inside a mixed DisplayItem list. isForViewType claims only server
 * entities, and convert runs the base binding before filling the title, description and icon.
 */
package com.sj4399.mcpetool.app.ui.adapter.server;

import android.content.Context;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;

public class ServerItemAdapter extends ServerAdapter<DisplayItem> {
    public ServerItemAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean isForViewType(DisplayItem item, int position) {
        return item instanceof ServerEntity;
    }

    @Override
    public void convert(DisplayItem item, int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);

        // The cast depends on isForViewType having accepted only ServerEntity items for this
        // delegate.
        ServerEntity server = (ServerEntity) item;
        holder.setText(R.id.tv_server_title, server.getTitle());

        holder.setText(R.id.tv_server_descript, server.getDescription());
        ImageView imgIcon = (ImageView) holder.getView(R.id.img_server_icon);
        // The icon is loaded through displayPlaceholder from the server's icon URL.
        ImageLoaderFactory.create(context).displayPlaceholder(imgIcon, server.getIcon());
    }

}
