/*
 * Search results list for videos. It uses VideoListPresenter with this fragment as its callback.
 * Pages arrive through setData and appendData. Tapping a video opens its detail page with the
 * whole entity rather than only its id.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.VideoListPresenter;
import com.sj4399.mcpetool.app.view.VideoListCallback;
import com.sj4399.mcpetool.app.ui.adapter.VideoAdapter;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;

public class SearchVideoFragment extends BaseSearchFragment implements VideoListCallback {
    public static SearchVideoFragment newInstance() {
        SearchVideoFragment fragment = new SearchVideoFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Assigned after super.initViews; the base class drives this presenter for refresh and
        // performSearch.
        presenter = new VideoListPresenter(this);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<VideoEntity>() {
            @Override
            public void onItemChildClick(View itemView, VideoEntity item, int adapter, int id) {
                // The whole VideoEntity is handed to the launcher, not just an id.
                ActivityLauncher.openVideoDetail(getActivity(), item);
            }
        });

    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Adapter over mRecyclerView with the hosting activity as context.
        return new VideoAdapter(mRecyclerView, getActivity());
    }


    @Override
    public void appendData(VideoListEntity data) {
        // Adds a later page after the current rows; the entity's list is unwrapped first.
        adapter.addData(data.getList());
    }

    @Override
    public void setData(VideoListEntity data) {
        // Replaces all rows with the current keyword's results.
        adapter.setData(data.getList());
    }

}
