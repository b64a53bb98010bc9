/*
 * Shows one user's script submissions as a paged list. The user id travels through the fragment
 * arguments into a presenter. The fragment forwards refresh and load-more requests to that
 * presenter and takes results back through setData, which replaces the list, and appendData, which
 * adds to it.
 */
package com.sj4399.mcpetool.app.ui.submission.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.PagedListContract;
import com.sj4399.mcpetool.app.presenter.impl.JsSubmissionListPresenter;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalPlainAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceLoadMoreFragment;
import com.sj4399.mcpetool.app.view.JsListRefreshCallback;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

/**
 * 个人中心-我的投稿
 */


public class JsSubmissionListFragment extends ResourceLoadMoreFragment implements JsListRefreshCallback {
    protected PagedListContract presenter;

    protected String userId;


    /**
     * The id is kept in the arguments bundle under "extra_user_id" so it survives the fragment
     * being recreated; initViews reads it back with the same key.
     */
    public static JsSubmissionListFragment newInstance(String userId){
        JsSubmissionListFragment fragment = new JsSubmissionListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Tapping a child view of a row opens the detail screen for that script's id.
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<JsNormalEntity>() {
            @Override
            public void onItemChildClick(View view, JsNormalEntity data, int childPosition, int layoutPosition) {
                ActivityLauncher.openJsDetail(getActivity(), data.getId());
            }
        });

        // The id must be read before initPresenter, because the presenter is built with it.
        userId = getArguments().getString("extra_user_id");
        initPresenter();
    }


    /**
     * Protected so a subclass can supply another presenter; it runs once per initViews call.
     */
    protected void initPresenter(){
        presenter = new JsSubmissionListPresenter(this, userId);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new JsNormalPlainAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        onRefresh();
    }

    @Override
    public void setData(JsListEntity jsListEntity) {
        adapter.setData(jsListEntity.getList());
    }

    @Override
    public void appendData(JsListEntity jsListEntity) {
        adapter.addData(jsListEntity.getList());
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
