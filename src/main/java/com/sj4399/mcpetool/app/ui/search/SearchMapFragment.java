/*
 * Search results list for maps. initViews creates SearchMapPresenter with this fragment as its
 * callback. Result pages come back through setData and appendData, and tapping a map opens its
 * detail page by id. Download handling comes from the base class.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.SearchMapPresenter;
import com.sj4399.mcpetool.app.view.MapListCallback;
import com.sj4399.mcpetool.app.ui.adapter.MapAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

public class SearchMapFragment extends BaseSearchFragment implements MapListCallback {
    public static SearchMapFragment newInstance() {
        SearchMapFragment fragment = new SearchMapFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The presenter is created once per view setup and reused by every later search with a new
        // keyword.
        presenter = new SearchMapPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<MapEntity>() {
            @Override
            public void onItemChildClick(View itemView, MapEntity item, int adapter, int id) {
                ActivityLauncher.openMapDetail(getActivity(), item.getId());
            }
        });
    }


    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Adapter over mRecyclerView with the hosting activity as context.
        return new MapAdapter(mRecyclerView, getActivity());
    }


    @Override
    public void appendData(MapListEntity data) {
        // Adds a later page after the current rows; the entity's list is unwrapped first.
        adapter.addData(data.getList());
    }

    @Override
    public void setData(MapListEntity data) {
        // Replaces all rows with the results of the current keyword.
        adapter.setData(data.getList());
    }
}
