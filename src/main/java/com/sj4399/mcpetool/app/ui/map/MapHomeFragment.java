/*
 * Home tab for maps: a recycler with a header that holds two buttons, one opening the map
 * collections list and one opening the rank list, each after logging an analytics event. The
 * adapter is created through initPrepare, which inflates the header first. initViews then sets the
 * presenter and sends taps on MapEntity items to the map detail screen. renderItems feeds a
 * leading banner entity into the carousel, and onResume reloads the local world list and rebinds
 * every row.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.presenter.impl.MapHomePresenterImpl;
import com.sj4399.mcpetool.app.ui.adapter.HeaderDisplayAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapBannerEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.util.List;

public class MapHomeFragment extends ResourceHomeBannerFragment {

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // Building the adapter also inflates the header and binds its buttons, since
        // createHomeAdapter calls createHeaderView.
        return createHomeAdapter();
    }

    public static MapHomeFragment newInstance() {
        MapHomeFragment fragment = new MapHomeFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new MapHomePresenterImpl(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Only MapEntity items open a detail screen; taps on any other item type do
                // nothing.
                if (data instanceof MapEntity) {
                    ActivityLauncher.openMapDetail(getActivity(), ((MapEntity) data).getId());
                }
            }
        });
    }


    @Override
    protected View createHeaderView() {
        // Inflated with a null parent, so layout params declared on the header's root in XML are
        // not applied; the view is kept in headerView and its buttons are bound before it is
        // handed to the adapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_map_home_header,null);
        bindHeaderButtons(headerView);
        return headerView;
    }

    private void bindHeaderButtons(View rootView) {
        final Button btnMapCollection = (Button) rootView.findViewById(R.id.btn_map_home_map_collection);
        final Button btnRankList = (Button) rootView.findViewById(R.id.btn_map_home_map_rank);

        btnMapCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.trackMapCollectionsList(getActivity());

                // Opens the collections list with an explicit Intent rather than through
                // ActivityLauncher, building it from the context field and starting it through
                // getActivity().
                Intent collectionIntent = new Intent(context, MapCollectionsActivity.class);
                getActivity().startActivity(collectionIntent);
            }
        });

        btnRankList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.trackMapRankList(getActivity());

                ActivityLauncher.openMapRankList(getActivity());
            }
        });


    }

    @Override
    protected void renderItems(List<DisplayItem> data) {
        // Only the first item is examined; the base calls this only with a non-empty list. If
        // that item is not a MapBannerEntity, the banners stay unchanged.
        DisplayItem displayItem = data.get(0);
        if (displayItem instanceof MapBannerEntity) {
            MapBannerEntity mapBanner = (MapBannerEntity) displayItem;
            this.bindBanners(mapBanner.getCarousel(),0);
        }
    }

    public HeaderDisplayAdapter createHomeAdapter() {
        // createHeaderView runs on every call, so each new adapter gets a freshly inflated header
        // and headerView points at the latest one.
        return new HeaderDisplayAdapter(mRecyclerView,getActivity(),createHeaderView());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The world list is reloaded synchronously on the main thread, and only then does
        // notifyDataSetChanged rebind all rows, so each row is drawn again after the reload.
        McWorldManager.getInstance().reload();
        adapter.notifyDataSetChanged();

    }
}
