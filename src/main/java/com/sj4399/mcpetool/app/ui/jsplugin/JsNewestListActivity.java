/*
 * Full-screen grid of the newest js plugins. JsNewestPresenter is created in initViews and loaded
 * straight away through onRefresh, and later pages come in through onLoadMore. The presenter
 * answers with setData to replace the list and appendData to add the next page. Pull to refresh is
 * turned off, and a JsPluginStateEvent redraws the grid.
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
import com.sj4399.mcpetool.app.presenter.impl.JsNewestPresenter;
import com.sj4399.mcpetool.app.view.JsNormalCallback;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalGridAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import java.util.List;

import rx.functions.Action1;

public class JsNewestListActivity extends BaseRefreshActivity<JsNormalEntity> implements JsNormalCallback {

    /**
     * The field is typed as CommentContract but holds a JsNewestPresenter.
     */
    CommentContract presenter;

    @Override
    public LoadMoreRecyclerAdapter<JsNormalEntity> createAdapter() {
        return new JsNormalGridAdapter(mRecyclerView, this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.title_js_newest));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter is created before the onRefresh call below, which uses it.
        presenter = new JsNewestPresenter(this);
        // Disabling the refresh layout stops the pull gesture, so the first page is loaded by the
        // direct onRefresh call at the end of initViews.
        mRefreshLayout.setEnabled(false);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<JsNormalEntity>() {
            @Override
            public void onItemChildClick(View parent, JsNormalEntity item, int position, int clickItemId) {
                // clickItemId is ignored, so any child view of an item opens that plugin's detail
                // by id.
                ActivityLauncher.openJsDetail(JsNewestListActivity.this, item.getId());
            }
        });
        onRefresh();
    }

    public void appendList(List<JsNormalEntity> entities) {
        // appendData reaches here and appends the list after the current items.
        adapter.addData(entities);
    }

    public void setList(List<JsNormalEntity> entities) {
        // setData reaches here and replaces the items with the list.
        adapter.setData(entities);
    }

    @Override
    public void onRefresh() {
        // Both paging calls go through presenter, so they need initViews to have run first.
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void setData(List<JsNormalEntity> data) {
        setList((List<JsNormalEntity>) data);
    }

    @Override
    public void appendData(List<JsNormalEntity> data) {
        appendList((List<JsNormalEntity>) data);
    }

    @Override
    protected void initData() {
        super.initData();
        // Subscribed in initData and added to subscriptions; it redraws rows only, without
        // refetching.
        subscriptions.add(EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent event) {
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
