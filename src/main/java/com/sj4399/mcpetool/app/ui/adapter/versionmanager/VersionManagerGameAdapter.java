/*
 * Renders each game version row and drives its download button through download, install, pause
 * and cancel. convert fills the title, description, size and label badge, and stores the entity on
 * the button as a tag. bindDownloadButton then derives a download id from the entity's link,
 * attaches a DownloadTaskItemHolder as a second tag, registers it for callbacks and syncs the
 * button with DownloadManager. Clicks come back through the OnDownloadClickListener methods, which
 * read both tags from the button and act through the DownloadManager singleton. GameVersionMap
 * holds the one game id currently recorded as downloading, and every row shares it; a click on a
 * row it reports as a different game only posts a tip.
 */
package com.sj4399.mcpetool.app.ui.adapter.versionmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.ui.mcgame.GameVersionMap;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callbacks.GameDownloadCallback;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.source.entities.McGameEntity;
import com.sj4399.mcpetool.event.TitleHolder;

import java.io.File;

/**
 * 游戏版本列表
 */
public class VersionManagerGameAdapter extends BaseItemDelegate<McGameEntity> implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * Single callback shared by every row. It is passed to DownloadStateUpdater on each bind and
     * to DownloadManager.start when a download begins.
     */
    private DownloadStateListener downloader;

    /**
     * Layout id 0 goes to the base class. The row actually inflated is the one from
     * getLayoutId in onCreateViewHolder.
     */
    public VersionManagerGameAdapter(Context context) {
        super(context, 0);
        downloader = new GameDownloadCallback();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_list_item_version_manager_game;
    }

    @Override
    public boolean isForViewType(McGameEntity item, int position) {
        // Claims every item, so this delegate serves all rows of the list it is attached to.
        return true;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent; RecyclerView attaches it itself.
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(inflater.inflate(getLayoutId(), parent, false));
        McCircleProgressButton mcCircleProgressButton = (McCircleProgressButton) recyclerViewHolder.getView(R.id.cpbtn_item_version_manager_download);
        // The listener is set once per created holder. Row data reaches the click through the view
        // tags set in convert.
        mcCircleProgressButton.setOnDownloadClickListener(this);
        return recyclerViewHolder;
    }

    @Override
    public void convert(McGameEntity item, final int position, RecyclerViewHolder holder) {
        super.convert(item, position, holder);
        holder.setText(R.id.text_item_version_manager_game_version, item.getTitle());
        holder.setText(R.id.text_item_version_manager_description, item.getDescription());
        // The size is shown as plain String.valueOf text with no unit formatting; a size of 52
        // shows as "52".
        holder.setText(R.id.text_item_version_manager_game_size, String.valueOf(item.getSize()));
        TextView labelView = (TextView) holder.getView(R.id.text_item_version_manager_game_label);
        // Label 1 is shown as recommended and 2 as test. Any other value clears the badge
        // background and text.
        switch (Integer.valueOf(item.getLabel())) {
            case 1:
                labelView.setBackgroundResource(R.drawable.icon_versionmanager_recommend);
                labelView.setText(ResourceUtils.getString(R.string.mcpe_version_recommend));
                break;
            case 2:
                labelView.setBackgroundResource(R.drawable.icon_versionmanager_test);
                labelView.setText(ResourceUtils.getString(R.string.mcpe_version_debug));
                break;
            default:
                labelView.setBackgroundResource(R.color.transparent);
                labelView.setText("");
                break;
        }
        final McCircleProgressButton downloadButton = (McCircleProgressButton) holder.getView(R.id.cpbtn_item_version_manager_download);
        // Stored on every bind, so a recycled button always carries the entity it currently shows;
        // onDownloadClick reads it back to get the link and the package name.
        downloadButton.setTag(R.id.tag_item_data, item);
        String url = item.getLink();

        bindDownloadButton(downloadButton, url);

    }

    /**
     * The id derived from the url keys every later DownloadManager, registry and GameVersionMap
     * call for this row. The click path reads it from the holder tag and does not derive it again.
     */
    protected void bindDownloadButton(final McCircleProgressButton downloadButton, String url) {
        int downloadId = DownloadIds.generateIdForPath(url);
        DownloadTaskItemHolder itemHolder = new DownloadTaskItemHolder(downloadId, downloadButton);
        // onDownloadClick and onCancelClick check for this tag first. A button that was never
        // bound has no holder tag, so its clicks are ignored.
        downloadButton.setTag(R.id.tag_item_holder, itemHolder);
        // Registered on every bind, and again on each click, keyed by the download id.
        DownloadCallbackRegistry.register(downloadId, itemHolder);
        DownloadStateUpdater.updateState(itemHolder, downloader);
        // 判断当前游戏是否已安装，修改按钮文字和背景
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            downloadButton.setTextAndBackground(ResourceUtils.getString(R.string.install), ResourceUtils.getDrawable(R.drawable.bg_btn_download_red));
            // A finished download clears the current-game record, so the install text shows and
            // the record no longer names this game.
            GameVersionMap.getInstance().reset();
        } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
            // A download still running re-records its id on each rebind, restoring the value that
            // isDifferentGame checks on clicks.
            GameVersionMap.getInstance().setCurrentGameId(downloadId);
        }
    }

    /**
     * 下载按钮被点击
     */
    @Override
    public void onDownloadClick(final View view) {
        // The checks run in this order: no holder tag does nothing; no network posts a title
        // message; a different recorded game posts a tip; a completed download installs or posts a
        // tip; neither downloading nor waiting starts a download; anything else pauses. For
        // example, a row whose download is running reaches the last branch, is paused, and the
        // record is cleared.
        if (view.getTag(R.id.tag_item_holder) != null) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                EventBus.getInstance().post(new TitleHolder(ResourceUtils.getString(R.string.error_network_invalid)));
            } else {
                DownloadTaskItemHolder itemHolder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
                McGameEntity gameEntity = (McGameEntity) view.getTag(R.id.tag_item_data);
                int downloadId = itemHolder.downloadId;
                // Re-registers the holder before acting, so callbacks from the start, pause or
                // cancel below are keyed to this button's holder.
                DownloadCallbackRegistry.register(downloadId, itemHolder);
                // 是否有其他游戏正在下载,如果有提示
                if (GameVersionMap.getInstance().isDifferentGame(downloadId)) {
                    EventBus.getInstance().post(new TitleHolder(ResourceUtils.getString(R.string.error_versionmanger_download_tip)));
                    // 当前游戏是否已安装
                } else if (DownloadManager.getInstance().isCompleted(downloadId)) {
                    // 是否已安装MC游戏
                    if (MinecraftPackages.isMinecraftInstalled() && gameEntity.getPackageName() != null
                            && gameEntity.getPackageName().equals("com.mojang.minecraftpe")) {
                        EventBus.getInstance().post(new TitleHolder(ResourceUtils.getString(R.string.error_versionmanger_uninstall_tip)));
                    } else {
                        // Reached only after isCompleted returned true for this id; the model's
                        // path is the downloaded file passed to the installer.
                        FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                        MinecraftPackages.installApk(context, new File(model.getPath()));
                    }
                    // 是否正在下载或是等待
                } else if (!DownloadManager.getInstance().isDownloading(downloadId)
                        && !DownloadManager.getInstance().isWaiting(downloadId)) {
                    // addTask takes the link and start takes the id. The holder's id was derived
                    // from this same link when the row was bound, because the entity tag and the
                    // url came from one item.
                    DownloadManager.getInstance().addTask(gameEntity.getLink());
                    DownloadManager.getInstance().start(downloadId, downloader);
                    // Recording this id makes clicks on other rows meet the isDifferentGame check
                    // while this one is recorded.
                    GameVersionMap.getInstance().setCurrentGameId(downloadId);
                    // 正在下载
                } else {
                    // Reached when the download is running or waiting. Pausing also clears the
                    // record, so another row can start.
                    DownloadManager.getInstance().pause(downloadId);
                    GameVersionMap.getInstance().reset();
                }
            }
        }
    }

    /**
     * 取消下载
     */
    @Override
    public void onCancelClick(View view) {
        // Clears the current-game record and sets the button's status to 1 directly before
        // DownloadManager.cancel runs, so the button changes without waiting for a callback.
        if (view.getTag(R.id.tag_item_holder) != null) {
            GameVersionMap.getInstance().reset();
            DownloadTaskItemHolder itemHolder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            itemHolder.button.setStatus(1);
            DownloadManager.getInstance().cancel(itemHolder.downloadId);
        }
    }
}
