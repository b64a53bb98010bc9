/*
 * Shows the forum home list, refreshed and paged through ForumHomePresenter. Tapping a child of a
 * forum item posts ForumTagClickEvent, records the tag name for analytics and opens that tag's
 * topic list. initPrepare supplies an InventoryTabAdapter, which also acts as the paint,
 * visibility and margin provider of the list divider. The base divider is turned off so that only
 * this one is drawn.
 */
package com.sj4399.mcpetool.app.ui.bbs;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.ForumHomeContract;
import com.sj4399.mcpetool.app.presenter.impl.ForumHomePresenter;
import com.sj4399.mcpetool.app.ui.adapter.InventoryTabAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.view.DisplayItemsPageCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ForumHomeItemEntity;
import com.sj4399.mcpetool.event.ForumTagClickEvent;

import java.util.List;

public class ForumHomeFragment extends AbsRrefreshMoreFragment
        implements DisplayItemsPageCallback {


    /**
     * Created in initViews. onRefresh and onLoadMore need it to exist before they run.
     */
    ForumHomeContract presenter;

    /**
     * Kept with its concrete type so initViews can pass it as the divider providers. It must be
     * set by initPrepare before initViews reaches the decoration.
     */
    private InventoryTabAdapter adapter2;

    public static ForumHomeFragment newInstance() {
        return new ForumHomeFragment();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Created after the base views exist, passing this fragment as the page callback.
        presenter = new ForumHomePresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<DisplayItem>() {
            @Override
            public void onItemChildClick(View view, DisplayItem entity, int position, int action) {
                // Other DisplayItem kinds in the list ignore child clicks.
                if (entity instanceof ForumHomeItemEntity) {

                    // The event is posted before the topic list opens, so listeners react to the
                    // tap first.
                    EventBus.getInstance().post(new ForumTagClickEvent());
                    ForumHomeItemEntity realEntity = (ForumHomeItemEntity) entity;
                    AnalyticsEvents.trackForumList(getActivity(), realEntity.getTagname());
                    // Passes the tag id and the thread total of the tapped item.
                    ActivityLauncher.openTopicList(getActivity(), realEntity.getTagid(), realEntity.getNumThreadTotal());
                }
            }
        });
        mRecyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        // the adapter also supplies the divider's providers
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(adapter2)
                .visibilityProvider(adapter2)
                .marginProvider(adapter2)
                .build());
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // InventoryTabAdapter supplies the three divider providers that initViews passes to the
        // decoration.
        adapter2 = new InventoryTabAdapter(mRecyclerView, getActivity());
        return adapter2;
    }

    @Override
    public void setData(List<DisplayItem> data) {
        // Replaces the list on refresh; appendData appends pages from load-more.
        adapter.setData(data);
    }

    @Override
    public void appendData(List<DisplayItem> data) {
        adapter.addData(data);
    }

    /**
     * Turns off the base gray divider, because initViews adds a divider driven by the adapter.
     */
    @Override
    protected boolean hasItemDivider() {
        return false;
    }

    /**
     * Always starts with a refresh, whatever isAutoRefreshEnabled returns.
     */
    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page, which arrives through appendData.
        presenter.loadNextPage();
    }

}
