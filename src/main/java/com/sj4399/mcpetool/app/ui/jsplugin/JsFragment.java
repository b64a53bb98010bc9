/*
 * Category page for js resources: initViews creates JsCollectPresenter and asks it for categories,
 * and showEntities turns the returned categories into a pager.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.mcpetool.app.presenter.impl.JsCollectPresenter;
import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class JsFragment extends ResourceFragment {

    @Override
    protected void initViews(View view) {
        presenter = new JsCollectPresenter(this);
        presenter.loadCategories();
    }

    /**
     * Paging is off here: this returns false, and loadMore below has an empty body.
     */
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected void loadMore() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean useSubscriptions() {
        // This fragment reports that it uses no event subscriptions.
        return false;
    }

    @Override
    public void showEntities(List<CategoryEntity> items) {
        // The fixed 2 is the js resource type.
        setupViewPager(items, 2);
    }

}
