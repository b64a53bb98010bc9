/*
 * Shows the skin categories: initViews creates the category presenter and loads the categories,
 * and showEntities builds the tabbed pager from the returned list, passing 1 to setupViewPager.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.mcpetool.app.presenter.impl.SkinCategoryPresenter;
import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class SkinFragment extends ResourceFragment {


    @Override
    protected void initViews(View view) {
        presenter = new SkinCategoryPresenter(this);
        presenter.loadCategories();
    }

    /**
     * Nothing to prepare here, since loading starts in initViews.
     */
    @Override
    protected void initData() {
        //ignore
    }

    @Override
    public void showEntities(List<CategoryEntity> list) {
        setupViewPager(list, 1);
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }
}
