/*
 * Shows the user's favorite JS entries page by page in a JsNormalListAdapter. initViews stores a
 * FavoriteJsPresenter in the base class's presenter field, and initViewAndData calls onRefresh to
 * fetch the first page. The presenter's callbacks go through refreshList and loadMoreList to
 * replace or extend the adapter's data. Two bus events keep the list current, and tapping an entry
 * opens its detail screen.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.FavoriteJsPresenter;
import com.sj4399.mcpetool.app.ui.adapter.JsNormalListAdapter;
import com.sj4399.mcpetool.app.view.JsListResultCallback;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.event.FavoriteJsEvent;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import rx.functions.Action1;

/**
 * 类功能描述：js收藏列表Fragment.
 */
public class FavoriteJsFragment extends FavoriteBaseFragment implements JsListResultCallback {

    /**
     * The presenter sends page 0 to appendData and later pages to setData, so appendData
     * replaces the list and setData appends to it.
     */
    @Override
    public void setData(JsListEntity obj) {
        loadMoreList((JsListEntity) obj);
    }

    @Override
    public void appendData(JsListEntity obj) {
        refreshList((JsListEntity) obj);
    }

    public static FavoriteJsFragment newInstance() {
        return new FavoriteJsFragment();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The base class's onRefresh and onLoadMore call this presenter, so both depend on it
        // being set here.
        presenter = new FavoriteJsPresenter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                final JsNormalEntity data = (JsNormalEntity) item;
                // Entries with status "2" ignore taps. Any other status, null included, opens the
                // detail screen for the entry's id.
                if (!"2".equals(data.getStatus())){
                    ActivityLauncher.openJsDetail(FavoriteJsFragment.this.getActivity(), data.getId());
                }
            }
        });
    }

    @Override
    protected void initViewAndData() {
        // The base class turns auto-refresh off, so this call is what requests the first page.
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // JsPluginStateEvent only redraws the items already shown. FavoriteJsEvent instead
        // fetches the list again through the presenter.
        subscriptions.add(EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent itemsChangedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
        subscriptions.add(EventBus.getInstance().subscribe(FavoriteJsEvent.class, new Action1<FavoriteJsEvent>() {
            @Override
            public void call(FavoriteJsEvent favoriteJsEvent) {
                LogUtils.log("FavoriteJsFragment", "FavoriteJsEvent");
                onRefresh();
            }
        }));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new JsNormalListAdapter(mRecyclerView, this.getActivity());
    }

    public void refreshList(JsListEntity jsListEntity) {
        adapter.setData(jsListEntity.getList());
    }

    public void loadMoreList(JsListEntity jsListEntity) {
        adapter.addData(jsListEntity.getList());
    }
}
