/*
 * Lists servers under a banner header, reusing the banner list setup of
 * ResourceHomeBannerFragment. initViews attaches a ServerHomePresenter and triggers the first
 * refresh. Rendered items reach renderItems, which takes carousel images from a leading
 * ServerBannerEntity. Tapping a ServerEntity row opens its detail screen by id.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.presenter.impl.ServerHomePresenter;
import com.sj4399.mcpetool.app.ui.adapter.HeaderFooterAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerBannerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;

import java.util.List;

/**
 * 服务器列表
 */
public class ServerHomeFragment extends ResourceHomeBannerFragment {
    public static ServerHomeFragment newInstance() {
        ServerHomeFragment fragment = new ServerHomeFragment();
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // The base setup runs first, and the presenter is assigned before refresh is called on it
        // at the end, so the order of these steps matters.
        super.initViews(view);
        presenter = new ServerHomePresenter(this);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Clicks on any item that is not a ServerEntity are ignored.
                if (item instanceof ServerEntity) {
                    String serverId = ((ServerEntity) item).getId();
                    ActivityLauncher.openServerDetail(getActivity(), serverId);
                }
            }
        });
        presenter.refresh();
    }

    @Override
    protected View createHeaderView() {
        // The inflated header is also kept in the headerView field. It is inflated with no parent,
        // so no container applies its root layout parameters.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_server_home_header, null);
        McModuleHeaderTitle headerTitle = (McModuleHeaderTitle) headerView.findViewById(R.id.server_list_head_text);
        headerTitle.setTitleAndIcon(
                "全部服务器",
                ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));

        return headerView;

    }

    @Override
    protected void renderItems(List<DisplayItem> moduleItemList) {
        // Expects at least one item and inspects only the first. When that item is a
        // ServerBannerEntity its carousel is bound as banners; otherwise nothing is bound.
        DisplayItem item = moduleItemList.get(0);
        if (item instanceof ServerBannerEntity) {
            bindBanners(((ServerBannerEntity) item).getCarousel(), 5);
        }
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        // The header created here is handed to the adapter as its header view.
        return new HeaderFooterAdapter(mRecyclerView, getActivity(), createHeaderView());
    }
}
