/*
 * Shows the skins of one collection in a single list with no paging and no pull-to-refresh; the
 * collection id comes from the launch extras. The presenter loads the collection in initViews and
 * hands the items back through setData. Two event-bus subscriptions keep the screen in step with
 * the rest of the app: an applied skin redraws every row, and a PositionHolder event recolours the
 * toolbar and status bar.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.comm.library.utils.StatusBarUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.SkinCollectionsDetailContract;
import com.sj4399.mcpetool.app.presenter.impl.SkinCollectionDetailPresenter;
import com.sj4399.mcpetool.app.view.HotItemsCallback;
import com.sj4399.mcpetool.app.ui.adapter.ItemPairAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.event.PositionHolder;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import java.util.List;

import rx.functions.Action1;

public class SkinCollectionsDetailActivity extends BaseRefreshActivity<DisplayItem> implements HotItemsCallback {
    SkinCollectionsDetailContract presenter;

    private String collectionId;

    /**
     * Colour last received from a PositionHolder event, applied to both the toolbar and the status
     * bar.
     */
    private int backgroundColor = 0x000000;

    @Override
    protected void handleExtras(Bundle savedState) {
        // If the key is absent, collectionId stays null, and that null is what the presenter is
        // later asked to load.
        if (savedState.containsKey("extra_skin_collection_id")) {
            this.collectionId = savedState.getString("extra_skin_collection_id");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Redraws every row so each skin's displayed state can reflect the skin just applied
        // elsewhere.
        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent skinAppliedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));

        subscriptions.add(EventBus.getInstance().subscribe(PositionHolder.class, new Action1<PositionHolder>() {
            @Override
            public void call(PositionHolder positionHolder) {
                // The event's position value is used directly as the colour int.
                backgroundColor = positionHolder.getPosition();
                toolbar.setBackgroundColor(backgroundColor);
                StatusBarUtils.setStatusBarColor(SkinCollectionsDetailActivity.this, backgroundColor);
            }
        }));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh is turned off because the whole collection comes in one load; the null
        // check covers a layout without a refresh view.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
        presenter = new SkinCollectionDetailPresenter(this);
        // Depends on handleExtras having already set collectionId.
        presenter.loadCollectionDetail(collectionId);
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<DisplayItem>() {
            @Override
            public void onItemChildClick(View view, DisplayItem item, int position, int viewType) {
                // Items that are not SkinEntity instances ignore the tap.
                if (item instanceof SkinEntity) {
                    ActivityLauncher.openSkinDetail(SkinCollectionsDetailActivity.this, ((SkinEntity) item).getId());

                }
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter<DisplayItem> createAdapter() {
        return new ItemPairAdapter(mRecyclerView,this);

    }

    @Override
    protected void setupToolbar() {
        setTitle(ResourceUtils.getString(R.string.title_back));
    }

    @Override
    public void onRefresh() {
        // Reloads the whole collection with the same id, which replaces the list through setData.
        presenter.loadCollectionDetail(collectionId);
    }

    @Override
    public void onLoadMore() {
        //no load more
    }


    @Override
    public void setData(List<DisplayItem> list) {
        adapter.setData(list);
    }

    @Override
    public void appendData(List<DisplayItem> list) {
        //no append
    }

}
