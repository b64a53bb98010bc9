/*
 * Shows one user's map submissions as a paged list, built the same way as the other submission
 * tabs. The user id goes through the fragment arguments into a MapSubmissionListPresenterImpl.
 * Refresh and load-more requests are forwarded to that presenter, and pages come back through
 * setData and appendData.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.PagedListContract;
import com.sj4399.mcpetool.app.presenter.impl.MapSubmissionListPresenterImpl;
import com.sj4399.mcpetool.app.ui.adapter.MapAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceLoadMoreFragment;
import com.sj4399.mcpetool.app.view.MapListRefreshView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * 个人中心-我的投稿
 */


public class MapSubmissionListFragment extends ResourceLoadMoreFragment implements MapListRefreshView {
    protected PagedListContract presenter;

    protected String userId;


    /**
     * Stores the id under "extra_user_id", the key initViews reads back; a null id is stored as
     * is.
     */
    public static MapSubmissionListFragment newInstance(String userId){
        MapSubmissionListFragment fragment = new MapSubmissionListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Taps on a row's child views open the map detail screen for the tapped entity's id.
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<MapEntity>() {
            @Override
            public void onItemChildClick(View view, MapEntity data, int childPosition, int layoutPosition) {
                ActivityLauncher.openMapDetail(getActivity(), data.getId());
            }
        });

        // Read before initPresenter, since the presenter is constructed with this id. The
        // presenter stays null until this point, so an onRefresh or onLoadMore arriving earlier
        // would fail.
        userId = getArguments().getString("extra_user_id");
        initPresenter();
    }


    protected void initPresenter(){
        presenter = new MapSubmissionListPresenterImpl(this, userId);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new MapAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        // loadData reuses onRefresh, so the first load and every later refresh both go to
        // presenter.refresh.
        onRefresh();
    }

    @Override
    public void setData(MapListEntity mapListEntity) {
        // The presenters send page 0 to appendData, which replaces the list; a further page is
        // appended below.
        adapter.addData(mapListEntity.getList());
    }

    @Override
    public void appendData(MapListEntity mapListEntity) {
        adapter.setData(mapListEntity.getList());
    }

    @Override
    public void setRefreshing(boolean visible) {

    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }
}
