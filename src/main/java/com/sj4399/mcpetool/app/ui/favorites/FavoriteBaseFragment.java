/*
 * Base for the three favorites tabs. It supplies the layout and turns off both auto-refresh and
 * pull-to-refresh. It forwards refresh and load-more to a presenter that each subclass assigns in
 * its own initViews.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.FavoritePresenter;
import com.sj4399.mcpetool.app.ui.resource.ResourceLoadMoreFragment;

/**
 * 收藏列表.
 */
public abstract class FavoriteBaseFragment extends ResourceLoadMoreFragment {
    /**
     * Null until a subclass's initViews assigns it. onRefresh and onLoadMore use it without a null
     * check.
     */
    public FavoritePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_favorite_base;
    }

    @Override
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    /**
     * On, so the subscriptions the tabs add in initData are made.
     */
    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // With pull-to-refresh off, loading happens only through the subclasses' initViewAndData
        // and event handlers, plus load-more.
        this.setRefreshEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
