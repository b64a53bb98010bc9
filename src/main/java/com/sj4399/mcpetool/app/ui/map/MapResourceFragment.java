/*
 * Map resources tab: initViews reloads the local world list, then creates the classify presenter
 * and asks it for categories. The categories arrive in showEntities and become the view pager's
 * pages, starting at index 0. Pull-to-refresh is switched off.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.view.View;

import com.sj4399.mcpetool.app.presenter.impl.MapClassifyPresenterImpl;
import com.sj4399.mcpetool.app.ui.resource.ResourceFragment;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public class MapResourceFragment extends ResourceFragment {

    @Override
    protected void initViews(View root) {
        //  重新加载World数据
        McWorldManager.getInstance().reload();
        // The presenter is created only after the synchronous world reload, so categories are
        // requested after the world list has been refreshed.
        presenter = new MapClassifyPresenterImpl(this);
        presenter.loadCategories();
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected void onLoadMore() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    public void showEntities(List<CategoryEntity> data) {
        // Each call rebuilds the pager from the full category list and starts at position 0,
        // whatever page was shown before.
        setupViewPager(data, 0);
    }


}
