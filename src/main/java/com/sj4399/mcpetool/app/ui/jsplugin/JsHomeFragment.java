/*
 * Home page of the js plugin section: a recycler list, filled by JsHomePresenter, with a header
 * that holds a rank button. Clicking a JsNormalEntity row opens its detail screen, and the rank
 * button logs an analytics event and opens the rank list. A JsPluginStateEvent redraws every row,
 * so plugin state changed on the detail screen shows here.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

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
import com.sj4399.mcpetool.app.presenter.impl.JsHomePresenter;
import com.sj4399.mcpetool.app.ui.adapter.DisplayItemMixedAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeFragment;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import java.util.List;

import rx.functions.Action1;

public class JsHomeFragment extends ResourceHomeFragment {

    public static JsHomeFragment newInstance() {
        JsHomeFragment fragment = new JsHomeFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new JsHomePresenter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Other item types in the mixed list are ignored on click; only JsNormalEntity
                // rows open a detail, by id.
                if (item instanceof JsNormalEntity) {
                    JsNormalEntity entity = (JsNormalEntity) item;
                    // context is cast to Activity, so the fragment must be attached to an Activity
                    // when a row is clicked.
                    ActivityLauncher.openJsDetail((Activity) context, entity.getId());
                }
            }
        });
    }

    @Override
    protected void renderItems(List<DisplayItem> displayItems) {

    }

    @Override
    protected View createHeaderView() {
        // Inflated with a null parent, so the inflater does not apply the layout params of the
        // header's root; the view is kept in headerView as well as returned.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_js_home_header, null);
        initRankButton(headerView);
        return headerView;
    }

    private void initRankButton(View headerView) {
        Button rankButton = (Button) headerView.findViewById(R.id.btn_js_rank);
        ViewClickUtils.setClickListener(rankButton, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsEvents.trackJsRankList(context);
                ActivityLauncher.openJsRankList((Activity) context);
            }
        });
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // The header is built here and handed to DisplayItemMixedAdapter, so createHeaderView runs
        // each time the adapter is prepared.
        return new DisplayItemMixedAdapter(mRecyclerView, getActivity(), createHeaderView());
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        subscriptions.add(EventBus.getInstance().subscribe(JsPluginStateEvent.class, new Action1<JsPluginStateEvent>() {
            @Override
            public void call(JsPluginStateEvent event) {
                // Only redraws the existing rows; no data is reloaded.
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
