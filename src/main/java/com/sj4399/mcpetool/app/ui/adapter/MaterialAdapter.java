package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseListAdapter;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

public class MaterialAdapter extends BaseListAdapter<MaterialModel> {
    public MaterialAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        // The delegate is created here, before any setOnMenuActionListener call. It shares this
        // class's simple name, so it is written fully qualified.
        delegate = new com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter(context);
        delegateManager.addDelegate(delegate);
    }

    private com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter delegate;

    /**
     * Forwards the listener to the delegate, which handles the row actions.
     */
    public void setOnMenuActionListener(com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter.OnMenuActionListener listener) {
        delegate.setListener(listener);

    }
}
