/*
 * One page of js plugins for a single category, shown in a grid. The category id travels in the
 * fragment arguments and is read in initViews. It is then given to JsCategoryListPresenter, which
 * reports pages through setData and appendData. Each item click opens the detail screen, and a
 * JsPluginStateEvent redraws the grid.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.JsCategoryListPresenter;
import com.sj4399.mcpetool.app.view.JsListPageCallback;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalGridAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListFragment;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import rx.functions.Action1;

public class JsListFragment extends ResourceListFragment implements JsListPageCallback {

    public static Fragment newInstance(String categoryId) {
        JsListFragment fragment = new JsListFragment();
        Bundle args = new Bundle();
        // initViews reads the id back under this same spelling; changing one without the other
        // leaves categoryId null.
        args.putString("extra_skin_categroy_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(JsListEntity entity) {
        setEntities(((JsListEntity) entity));
    }

    @Override
    public void appendData(JsListEntity entity) {
        appendEntities((JsListEntity) entity);
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new JsNormalGridAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        categoryId = getArguments().getString("extra_skin_categroy_id");
        resourcePresenter = new JsCategoryListPresenter(this, categoryId);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View parent, Object item, int position, int clickItemId) {
                // The item is cast without a check, so every item in JsNormalGridAdapter must be a
                // JsNormalEntity; clickItemId is not examined, so any child click opens the
                // detail.
                JsNormalEntity entity = (JsNormalEntity) item;
                ActivityLauncher.openJsDetail((Activity) context, entity.getId());
            }
        });
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        subscriptions.add(EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent event) {
                // Redraws rows with their existing data so that state toggled on the detail screen
                // shows; nothing is refetched.
                adapter.notifyDataSetChanged();
            }
        }));
    }


    public void appendEntities(JsListEntity entities) {
        // appendData reaches here and appends the list after the current items.
        adapter.addData(entities.getList());
    }

    public void setEntities(JsListEntity entities) {
        // setData reaches here and replaces the items with the list.
        adapter.setData(entities.getList());
    }

}
