/*
 * Binds JS plugin rows in lists that hold only JsNormalEntity. Every item is accepted and convert
 * defers to bindItem for texts and the button. Unlike DisplayJsNormalDelegate, it attaches no item
 * click.
 */
package com.sj4399.mcpetool.app.ui.adapter.js;

import android.content.Context;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

/**
 * <p/>
 * <p/>
 * <p/>
 * js 列表
 */

public class JsNormalDelegate extends JsNormalBaseDelegate<JsNormalEntity> {


    public JsNormalDelegate(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(JsNormalEntity item, int position) {
        return true;
    }

    @Override
    public void convert(JsNormalEntity t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);
        bindItem(holder, t);
    }
}
