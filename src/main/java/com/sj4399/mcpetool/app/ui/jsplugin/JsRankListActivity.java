/*
 * Ranked list of js plugins shown through a header adapter. JsSearchListPresenter is created in
 * initViews and loaded straight away through onRefresh, and it returns JsListEntity pages. setData
 * replaces the list with a page's items, and appendData adds them after the current ones. Item
 * clicks open the detail screen, and a JsPluginStateEvent redraws the list.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.presenter.impl.JsSearchListPresenter;
import com.sj4399.mcpetool.app.view.JsListPageCallback;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalHeaderAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import rx.functions.Action1;

public class JsRankListActivity extends BaseRefreshActivity<JsNormalEntity> implements JsListPageCallback {

    /**
     * Typed as CommentContract and assigned a JsSearchListPresenter in initViews; only refresh and
     * loadNextPage are called on it.
     */
    CommentContract presenter;

    @Override
    public LoadMoreRecyclerAdapter<JsNormalEntity> createAdapter() {
        return new JsNormalHeaderAdapter(mRecyclerView, this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.title_js_rank));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Unlike JsNewestListActivity, this screen does not disable mRefreshLayout.
        presenter = new JsSearchListPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<JsNormalEntity>() {
            @Override
            public void onItemChildClick(View parent, JsNormalEntity item, int position, int clickItemId) {
                // clickItemId is ignored, so any child view of a row opens that plugin's detail by
                // id.
                ActivityLauncher.openJsDetail(JsRankListActivity.this, item.getId());
            }
        });
        // Loads the first page as soon as the views are ready, after presenter has been assigned.
        onRefresh();
    }

    public void appendEntities(JsListEntity entities) {
        // appendData reaches here and appends the list after the current items.
        adapter.addData(entities.getList());
    }

    public void setEntities(JsListEntity entities) {
        // setData reaches here and replaces the items with the list.
        adapter.setData(entities.getList());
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
    public void setData(JsListEntity entity) {
        setEntities((JsListEntity) entity);
    }

    @Override
    public void appendData(JsListEntity entity) {
        appendEntities((JsListEntity) entity);
    }

    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent event) {
                // Redraws rows with their current data so changed plugin state shows; nothing is
                // refetched.
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
