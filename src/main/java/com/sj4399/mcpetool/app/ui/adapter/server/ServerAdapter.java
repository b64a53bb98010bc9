/*
 * Abstract base for server list rows: it fixes the row layout to the normal server item and leaves
 * matching and binding to subclasses.
 */
package com.sj4399.mcpetool.app.ui.adapter.server;

import android.content.Context;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;

public abstract class ServerAdapter<T> extends BaseItemDelegate<T> {
    public ServerAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_server_normal;
    }

}
