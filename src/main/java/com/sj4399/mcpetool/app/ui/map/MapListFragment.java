/*
 * Lists the maps in one category, identified by an id passed through the fragment arguments.
 * onCreate reads the id, and initViews attaches tap handling and builds a search presenter for
 * that category. Results come back through setData and appendData, which pass the entity's list to
 * the adapter.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.MapSearchPresenterImpl;
import com.sj4399.mcpetool.app.view.MapListCallback;
import com.sj4399.mcpetool.app.ui.adapter.MapAdapter3;
import com.sj4399.mcpetool.app.ui.resource.ResourceListFragment;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * 地图资源；列表片段--某分类下的地图列表
 */
public class MapListFragment extends ResourceListFragment implements MapListCallback {

    public static MapListFragment newInstance(String categoryId) {
        MapListFragment fragment = new MapListFragment();
        Bundle bundle = new Bundle();
        // Written under the same key that onCreate reads, so instances should come from
        // newInstance; without arguments getArguments() returns null and onCreate throws
        // NullPointerException.
        bundle.putString("extra_map_categroy_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields null, which then reaches the presenter as the category.
        categoryId = getArguments().getString("extra_map_categroy_id");
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        //设置Adapter的childClickListener
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<MapEntity>() {
            @Override
            public void onItemChildClick(View view, MapEntity data, int position, int type) {
                ActivityLauncher.openMapDetail(getActivity(), data.getId());
            }

        });

        // categoryId must already be set by onCreate here, because the presenter receives its
        // value at construction and does not read the field again.
        resourcePresenter = new MapSearchPresenterImpl(this, categoryId);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return createListAdapter();
    }

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(MapListEntity data) {
        appendItems((MapListEntity) data);
    }

    @Override
    public void appendData(MapListEntity data) {
        replaceItems((MapListEntity) data);
    }

    public MapAdapter3 createListAdapter() {
        // Takes getActivity() as its context, so it must be called while the fragment is attached.
        return new MapAdapter3(mRecyclerView, getActivity());
    }

    public void replaceItems(MapListEntity data) {
        this.adapter.setData(data.getList());
    }

    public void appendItems(MapListEntity data) {
        this.adapter.addData(data.getList());
    }

}
