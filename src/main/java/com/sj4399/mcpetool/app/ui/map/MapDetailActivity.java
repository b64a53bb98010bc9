/*
 * Detail screen for a single map, built on the shared banner resource detail screen. initViews
 * starts the detail request and creates the map download callback. showLoading3 fills the pager
 * with a description tab and a comment tab, showValue fills the header texts, starts comment
 * loading and loads the screenshot banners, and hideLoading2 binds the download button to an id
 * derived from the file path. One click handler then launches the game, pauses, resumes, warns
 * about the missing network or starts a download, depending on install and download state.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.graphics.Color;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.MapDetailPresenterImpl;
import com.sj4399.mcpetool.app.ui.resource.BannerResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.core.download.callbacks.MapDownloadCallback;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

import rx.functions.Action1;

public class MapDetailActivity extends BannerResourceDetailActivity {

    @Override
    protected void initViews() {
        resourcePresenter = new MapDetailPresenterImpl(this);
        resourcePresenter.loadDetail(resourceDetailInfo);

        // This single callback is shared by the state sync in hideLoading2 and every download
        // started from the button.
        downloadTask = new MapDownloadCallback();
    }

    @Override
    protected void showLoading3() {
        super.showLoading3();
        // 设置tabLayout内容
        pagerAdapter.addFragment(MapDetailDescriptionFragment.newInstance(resource, resourceDetailInfo), "详情");
        // Kept in commentFragment because showValue calls loadComments on this instance, so it
        // relies on this method having run first.
        commentFragment = ResourceDetailCommentFragment.newInstance(resourceDetailInfo);
        pagerAdapter.addFragment(commentFragment, "评论");
        // 初始化Adapter
        mViewPager.setAdapter(pagerAdapter);
        // The tab strip is bound only after the adapter is set, so it picks up both tabs added
        // above.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void showValue(ResourceEntity resourceEntity) {
        super.showValue(resourceEntity);

        commentFragment.loadComments(resourceEntity.getFid());

        setViewText(mTitleText, resourceEntity.getTitle());
        setViewText(mCategoryText, resourceEntity.getCateTitle());
        setViewText(mDateText, TimeFormatUtils.formatRelativeTime(resourceEntity.getAddTime()));

        // The category colour is applied only when non-empty; Color.parseColor throws
        // IllegalArgumentException for a string it does not recognise.
        if (!StringUtils.isEmpty(resourceEntity.getCateColor())) {
            mCategoryText.setTextColor(Color.parseColor(resourceEntity.getCateColor()));
        }

        // The amount arrives as a string and goes through Integer.parseInt, which throws
        // NumberFormatException on empty or non-numeric text; the formatted count is followed by
        // the localized download label.
        setViewText(mDownloadCountText, TimeFormatUtils.formatDownloadCount(Integer.parseInt(resourceEntity.getAmount())) + ResourceUtils.getString(R.string.download));
        setViewText(mSizeText, TimeFormatUtils.removeDecimalPart(resourceEntity.getSize()));
        loadBanners(resourceEntity.getPrintScreen());
    }

    @Override
    protected void hideLoading2() {
        mRoundProgressButton.setCurrentText(getString(R.string.download));
        // Derived from the file path, so the same file always maps to the same id; the click
        // handler reads it back from downloadManager.downloadId instead of computing it again.
        int downloadId = DownloadIds.generateIdForPath(resource.getFile());
        downloadManager = new DownloadTaskItemHolder(downloadId, mRoundProgressButton);
        downloadManager.setItem(resource);
        // The holder is registered under its id before updateState syncs the button with the
        // current download state.
        DownloadCallbackRegistry.register(downloadId, downloadManager);
        DownloadStateUpdater.updateState(downloadManager, downloadTask);

        // Only a MapEntity gets the installed-world check; for any other resource type the button
        // keeps the state set by updateState.
        if (resource instanceof MapEntity) {
            updateDownloadStatus(mRoundProgressButton, resource);
        }
        showLoginTip();

    }

    private void updateDownloadStatus(McRoundProgressButton button, ResourceEntity resource) {
        // The button is put into status 5 only when the map's id is among the installed world ids;
        // otherwise it is left as it was.
        if (McWorldManager.getInstance().getWorldIds().contains(resource.getId())) {
            button.setStatus(5);
        }
    }

    protected void showLoginTip() {
        ViewClickUtils.setClickListener(mRoundProgressButton, new Action1() {

            @Override
            public void call(Object o) {
                // addTask runs on every click before any branch is chosen, including clicks that
                // launch the game or pause a download.
                DownloadManager.getInstance().addTask(resource.getFile());
                int downloadId = downloadManager.downloadId;
                // The checks run in a fixed order: installed world, downloading, paused, network.
                // Only when none applies is the download reported to the API and started with the
                // shared callback. For example, a paused download on an offline device resumes,
                // because the paused check comes before the network check.
                if (McWorldManager.getInstance().getWorldIds().contains(resource.getId())) {
                    MinecraftPackages.launchGame(MapDetailActivity.this);
                } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else if (DownloadManager.getInstance().isPaused(downloadId)) {
                    DownloadManager.getInstance().resume(downloadId);
                } else if (!NetworkUtils.isConnected(MapDetailActivity.this)) {
                    ToastUtils.show(MapDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                } else {
                    ApiProvider.getDressupApi().reportDownload(resourceDetailInfo);
                    DownloadManager.getInstance().start(downloadId, downloadTask);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A completed download of this file posts DownloadCompleteEvent before the base teardown,
        // and MapRankListActivity listens for it to rebind its rows; the null check covers a
        // resource that was never set.
        if (resource != null && DownloadManager.getInstance().isCompleted(resource.getFile())) {
            EventBus.getInstance().post(new DownloadCompleteEvent());
        }
        super.onDestroy();
    }

}
