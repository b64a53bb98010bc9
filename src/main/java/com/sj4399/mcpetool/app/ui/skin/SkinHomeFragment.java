/*
 * Shows the skin home tab: a list with a header holding collection and ranking buttons, a banner
 * carousel taken from the first loaded item, and skin items that open their detail page.
 * initPrepare builds the mixed adapter around the header made by createHeaderView. initViews then
 * attaches the presenter and the item click handler. An applied-skin event redraws the whole list
 * so items can show the current skin.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.SkinHomePresenter;
import com.sj4399.mcpetool.app.ui.adapter.MixedDisplayAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinBannerEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import java.util.List;

import rx.functions.Action1;

public class SkinHomeFragment extends ResourceHomeBannerFragment {
    public static SkinHomeFragment newInstance() {
        return new SkinHomeFragment();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new SkinHomePresenter(this);
        // Only SkinEntity items open a detail page; taps on other display items do nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (item instanceof SkinEntity) {
                    ActivityLauncher.openSkinDetail(getActivity(), ((SkinEntity) item).getId());
                }
            }
        });
    }

    @Override
    protected View createHeaderView() {
        // Inflated with no parent because the adapter places the header; the view is also kept in
        // the headerView field.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_skin_home_header, null);
        bindHeaderButtons(headerView);
        return headerView;
    }

    private void bindHeaderButtons(View headerView) {
        Button btnCollection = (Button) headerView.findViewById(R.id.btn_skin_collection);
        Button btnRank = (Button) headerView.findViewById(R.id.btn_skin_rank);
        // Each header button records its analytics event first and then opens its screen; context
        // must be an Activity for the cast to succeed.
        ViewClickUtils.setClickListener(btnCollection, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsEvents.trackSkinCollectionsList(context);
                ActivityLauncher.openSkinCollections(((Activity) context));
            }
        });
        ViewClickUtils.setClickListener(btnRank, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsEvents.trackSkinRankList(context);
                ActivityLauncher.openSkinRankList(((Activity) context));
            }
        });
    }

    @Override
    protected void renderItems(List<DisplayItem> list) {
        // Expects a non-empty list. Only the first item is inspected, and banners are bound from
        // its carousel, with 3 as the second argument, only when it is a SkinBannerEntity.
        DisplayItem first = list.get(0);
        if (first instanceof SkinBannerEntity) {
            bindBanners(((SkinBannerEntity) first).getCarousel(), 3);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(SkinAppliedEvent.class, new Action1<SkinAppliedEvent>() {
            @Override
            public void call(SkinAppliedEvent skinAppliedEvent) {
                // Redraws every item so each can show the skin just applied.
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // The header is created and its buttons wired here, before the adapter that displays it
        // exists.
        return new MixedDisplayAdapter(mRecyclerView, getActivity(), createHeaderView());
    }
}
