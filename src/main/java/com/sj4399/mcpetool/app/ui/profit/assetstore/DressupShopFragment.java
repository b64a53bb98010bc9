/*
 * Shows the dressup items in a three-column grid with refresh and paging, and opens the preview
 * screen for a tapped item. DressupPresenterImpl supplies pages through setData, which replaces
 * the list, and appendData, which adds to it. onRefresh and onLoadMore ask the presenter for data.
 * AssetShopActivity calls reloadData on each resume, so the list reflects exchanges made in the
 * preview.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.mcpetool.app.contract.DressupPresenter;
import com.sj4399.mcpetool.app.presenter.impl.DressupPresenterImpl;
import com.sj4399.mcpetool.app.view.HomeItemsCallback;
import com.sj4399.mcpetool.app.ui.adapter.DressupShopAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;

import java.util.List;

/**
 * 装饰商店
 */
public class DressupShopFragment extends AbsRrefreshMoreFragment implements HomeItemsCallback{

    private DressupPresenter presenter;
    private DressupShopAdapter dressupAdapter;

    @Override
    public void setData(List entity) {
        // The presenter passes a raw List, and each element is taken as a DisplayItem without any
        // check.
        setItems((List<DisplayItem>) entity);
    }

    @Override
    public void appendData(List entity) {
        appendItems((List<DisplayItem>) entity);
    }

    public static DressupShopFragment newInstance() {
        return new DressupShopFragment();
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {

        // Kept with its concrete type so initViews can hand it to the divider builder as the
        // paint, visibility and margin provider.
        dressupAdapter = new DressupShopAdapter(mRecyclerView, getActivity());
        return dressupAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new DressupPresenterImpl(this);
        presenter.refresh();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Items must be DressupPortraitEntity objects; any other item type makes this cast
                // throw ClassCastException.
                DressupPortraitEntity portraitEntity = (DressupPortraitEntity) item;
                ActivityLauncher.openDecorationPreview(getActivity(),portraitEntity);
            }
        });
       
        // dressupAdapter supplies the divider's paint, visibility and margins.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(dressupAdapter)
                .visibilityProvider(dressupAdapter)
                .marginProvider(dressupAdapter)
                .build());
    }

    public void appendItems(List<DisplayItem> list){
        adapter.addData(list);
    }

    public void setItems(List<DisplayItem> list){
        adapter.setData(list);
    }

    @Override
    protected boolean hasItemDivider() {
        // The base divider is turned off, and the divider added in initViews is used instead.
        return false;
    }

    /**
     * 重新加载数据
     */
    public void reloadData(){
        // presenter is null until initViews runs, and AssetShopActivity may call this from
        // onResume before then; in that case the call is skipped.
        if(presenter != null){
            presenter.refresh();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Unlike reloadData, this has no null check, so it relies on initViews having already
        // created the presenter.
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Runs after the base class's own load-more handling in super; the next page goes through
        // appendData.
        presenter.loadNextPage();
    }
}
