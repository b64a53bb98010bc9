/*
 * Shows the detail page of one js plugin resource and drives its download button. initViews
 * creates the presenter and requests the detail, and the overridden hooks fill the screen:
 * showLoading3 builds the description and comment tabs, showValue fills the header texts and
 * banners, and hideLoading2 binds the button to a download id. The click handler set in
 * showLoginTip reads the download manager state on each click. A finished file flips a per-file
 * boolean in preferences and posts JsPluginStateEvent, which the list screens in this package
 * answer by redrawing; otherwise the click resumes, pauses or starts the download.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.JsDetailPresenter;
import com.sj4399.mcpetool.app.ui.resource.BannerResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callbacks.JsNormalDownloadCallback;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.event.JsPluginStateEvent;

import java.io.File;

import rx.functions.Action1;

public class JsDetailActivity extends BannerResourceDetailActivity {

    @Override
    protected void initViews() {
        // The presenter is built before loadDetail is called on it; the inherited
        // resourceDetailInfo identifies which resource to load.
        resourcePresenter = new JsDetailPresenter(this);
        resourcePresenter.loadDetail(resourceDetailInfo);
        // downloadTask is later handed to DownloadStateUpdater and to DownloadManager.start, so it
        // must be set before hideLoading2 runs.
        downloadTask = new JsNormalDownloadCallback();
    }

    @Override
    protected void showLoading3() {
        super.showLoading3();
        // Tabs are added before the adapter is attached to the pager. commentFragment is assigned
        // here, so this must run before showValue uses it.
        pagerAdapter.addFragment(JsDetailDescriptionFragment.newInstance(resource, resourceDetailInfo), "详情");
        commentFragment = ResourceDetailCommentFragment.newInstance(resourceDetailInfo);
        pagerAdapter.addFragment(commentFragment, "评论");
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void showValue(ResourceEntity entity) {
        super.showValue(entity);
        // commentFragment is assigned in showLoading3; comments are keyed by the entity's fid, not
        // by resourceDetailInfo.
        commentFragment.loadComments(entity.getFid());
        setViewText(mTitleText, entity.getTitle());
        setViewText(mDateText, TimeFormatUtils.formatRelativeTime(entity.getAddTime()));
        // getAmount must be a decimal integer string, or parseInt throws NumberFormatException;
        // the formatted count is followed by the download label text.
        setViewText(mDownloadCountText, TimeFormatUtils.formatDownloadCount(Integer.parseInt(entity.getAmount()))
                + ResourceUtils.getString(R.string.download));
        setViewText(mSizeText, TimeFormatUtils.removeDecimalPart(entity.getSize()));
        loadBanners(entity.getPrintScreen());
        // Only JsNormalEntity results show game versions in the category label, in the js game
        // version color; other entities leave mCategoryText untouched here.
        if (entity instanceof JsNormalEntity) {
            setViewText(mCategoryText, entity.getGameVersions());
            mCategoryText.setTextColor(ResourceUtils.getColor(R.color.js_item_gameversion_bg));
        }
    }

    @Override
    protected void hideLoading2() {
        mRoundProgressButton.setCurrentText(getString(R.string.download));
        // The id is derived from the resource file, so the button, the callback registry and the
        // click handler all refer to the same DownloadManager entry.
        int downloadId = DownloadIds.generateIdForPath(resource.getFile());
        downloadManager = new DownloadTaskItemHolder(downloadId, mRoundProgressButton);
        downloadManager.setItem(resource);
        // Registering the holder under the id lets download callbacks for that id reach this
        // button; updateState then applies the current download state to it.
        DownloadCallbackRegistry.register(downloadId, downloadManager);
        DownloadStateUpdater.updateState(downloadManager, downloadTask);
        mRoundProgressButton.setType(2);
        // A finished download shows status 7, raised to 8 when the stored flag for the file is
        // true; a null model leaves status 7. Example: a stored true for the file's name gives
        // status 8.
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            mRoundProgressButton.setStatus(7);
            FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
            if (model != null) {
                // The key is the file name from the model's path, the same key the click handler
                // writes, and a missing key reads as false.
                Boolean localJsState = (Boolean) PreferenceUtils.get(this, new File(model.getPath()).getName(), false, "pref_local_js_state");
                if (localJsState) {
                    mRoundProgressButton.setStatus(8);
                }
            }
        }
        // Installs the button click handler; it runs after downloadManager is assigned above,
        // which the handler reads for its downloadId.
        showLoginTip();
    }

    protected void showLoginTip() {
        ViewClickUtils.setClickListener(mRoundProgressButton, new Action1() {
            @Override
            public void call(Object o) {
                // addTask runs on every click, before the state checks below.
                DownloadManager.getInstance().addTask(resource.getFile());
                int downloadId = downloadManager.downloadId;
                // States are tested in order: completed, paused, downloading, otherwise not
                // started; only the last branch checks the network.
                if (DownloadManager.getInstance().isCompleted(downloadId)) {
                    // Once downloaded, a click flips the stored local state of the plugin file
                    if (resource instanceof JsNormalEntity) {
                        FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                        if (model != null) {
                            Boolean localJsState = (Boolean) PreferenceUtils.get(JsDetailActivity.this, new File(model.getPath()).getName(), false, "pref_local_js_state");
                            // Example: a stored true is written false and the status goes back to
                            // 7; a stored false becomes true with status 8. Either way
                            // JsPluginStateEvent tells the subscribed lists to redraw.
                            if (localJsState) {
                                PreferenceUtils.put(JsDetailActivity.this, new File(model.getPath()).getName(), false, "pref_local_js_state");
                                EventBus.getInstance().post(new JsPluginStateEvent());
                                mRoundProgressButton.setStatus(7);
                            } else {
                                PreferenceUtils.put(JsDetailActivity.this, new File(model.getPath()).getName(), true, "pref_local_js_state");
                                EventBus.getInstance().post(new JsPluginStateEvent());
                                mRoundProgressButton.setStatus(8);
                            }
                        }
                    }
                } else if (DownloadManager.getInstance().isPaused(downloadId)) {
                    DownloadManager.getInstance().resume(downloadId);
                } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else {
                    // Without a connection the click only shows a toast and returns, so no report
                    // is sent and no download starts.
                    if (!NetworkUtils.isNetworkConnected(JsDetailActivity.this)) {
                        ToastUtils.show(JsDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                        return;
                    }
                    // The download is reported to the api just before it starts, and only on this
                    // first-start path.
                    ApiProvider.getDressupApi().reportJsDownload(resourceDetailInfo);
                    DownloadManager.getInstance().start(downloadId, downloadTask);
                }

            }
        });
    }

}
