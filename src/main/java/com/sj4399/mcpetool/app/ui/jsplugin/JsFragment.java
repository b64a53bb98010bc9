package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.mcpetool.app.presenter.impl.JsCollectPresenter;
import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class JsFragment extends ResourceFragment {

    @Override
    protected void initViews(View view) {
        // The first load starts as soon as the views exist.
        presenter = new JsCollectPresenter(this);
        presenter.load();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showItems(List<CategoryEntity> items) {
        // The fixed 2 is passed on to the two-argument overload.
        showItems(items, 2);
    }

}
