/*
 * Binds one recommended-game row and drives its circular download button through launch, install,
 * pause, download and update actions. convert fills the texts and the rounded icon, stores on the
 * item whether its package is installed, and tags the button with the item. bindButton then
 * derives a download id from the item's link, wraps the id and the button in a
 * DownloadTaskItemHolder, tags the button with that holder, registers it for download callbacks
 * and picks the button label. onDownloadClick and onCancelClick read both tags back, so they rely
 * on the installed and update flags that binding left on the item.
 */
package com.sj4399.mcpetool.app.ui.adapter.games;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadCallbackRegistry;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callbacks.ApkDownloadCallback;
import com.sj4399.mcpetool.core.download.task.DownloadStateUpdater;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.core.image.ImageOptions;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;

import java.io.File;

/**
 * <p/>
 * <p/>
 * <p/>
 * 游戏推荐列表
 * <p/>
 * mc4399_item_games_recommend_list.xml
 */

public class GamesRecommendDelegate extends BaseItemDelegate<GamesRecommendListEntity.ItemEntity> implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * One ApkDownloadCallback shared by every row, passed to every start and state refresh this
     * delegate makes.
     */
    private DownloadStateListener downloadListener;

    public GamesRecommendDelegate(Context context) {
        // Passes 0 to the base constructor; convert finds the download button by
        // R.id.btn_games_rec_download itself.
        super(context, 0);
        downloadListener = new ApkDownloadCallback();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_games_recommend_list;
    }

    @Override
    public boolean isForViewType(GamesRecommendListEntity.ItemEntity item, int position) {
        // Accepts every item, so this delegate suits lists that hold only recommended games.
        return true;
    }

    @Override
    public void convert(GamesRecommendListEntity.ItemEntity t, int position, RecyclerViewHolder holder) {
        super.convert(t, position, holder);

        holder.setText2(R.id.text_games_rec_title, t.getTitle());
        holder.setText2(R.id.text_games_rec_desc, t.getDescription());
        holder.setText2(R.id.text_games_rec_size, TimeFormatUtils.removeDecimalPart(t.getSize()));

        ImageView iconView = (ImageView) holder.getView(R.id.image_games_rec_icon);
        ImageOptions options = new ImageOptions.Builder()
                .setCornerRadius(3.0F)
                .setPlaceholderRes(R.color.gray)
                .build();
        // The icon is drawn with a 3.0 corner radius and shows the gray placeholder until the
        // image loads.
        ImageLoaderFactory.create(context).displayRounded(iconView, t.getIcon(), options);


        McCircleProgressButton downloadBtn = (McCircleProgressButton) holder.getView(R.id.btn_games_rec_download);

        if (downloadBtn != null) {
            // Recycled rows get this delegate re-attached as the click listener on each bind.
            downloadBtn.setOnDownloadClickListener(GamesRecommendDelegate.this);
        }

        // Installed state is queried again on every bind, so a game installed or removed while the
        // row was off screen shows correctly; it is stored on the item because the click handler
        // reads it from the tag.
        t.setInstalled(MinecraftPackages.isPackageInstalled(context, t.getPackageName()));
        // onDownloadClick casts this tag back to ItemEntity; bindButton adds the matching holder
        // tag next.
        downloadBtn.setTag(R.id.tag_item_data, t);
        bindButton(downloadBtn, t);
    }

    @Override
    public void onDownloadClick(View view) {
        // A button that was never bound carries no holder tag, so the click is ignored.
        if (view.getTag(R.id.tag_item_holder) == null) {
            return;
        }
        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
        GamesRecommendListEntity.ItemEntity apkEntity = (GamesRecommendListEntity.ItemEntity) view.getTag(R.id.tag_item_data);

        int downloadId = holder.downloadId;
        // Re-registers the holder so progress callbacks for this id reach the button that shows
        // the row now.
        DownloadCallbackRegistry.register(downloadId, holder);

        // An installed game with no pending update is launched. A null launch intent does nothing,
        // and the download checks below still run afterwards.
        if (apkEntity.isInstalled()&&!apkEntity.isUpdate()) {
            //打开
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(apkEntity.getPackageName());
            if (intent != null) {
                context.startActivity(intent);
            }
        }
        //下载管理器任务中,下载完成但是未安装-->打开安装
        if (DownloadManager.getInstance().isCompleted(downloadId) && !apkEntity.isInstalled()) {
            // A finished download of a game that is not installed hands the stored file path to
            // installApk instead of downloading again.
            FileDownloaderModel fileDownloaderModel = DownloadManager.getInstance().getModel(downloadId);
            MinecraftPackages.installApk(context, new File(fileDownloaderModel.getPath()));
        } else if (DownloadManager.getInstance().isWaiting(downloadId) || DownloadManager.getInstance().isDownloading(downloadId)) {
            //下载管理器任务中,下载任务正在等待或者正在下载-->暂停下载
            DownloadManager.getInstance().pause(downloadId);
        } else {
            // The game is neither waiting for install nor queued or running. Example: installed,
            // isUpdate true, download completed takes the second branch and installs; the same
            // game with no finished download takes the third branch and downloads. Installed and
            // current matches no branch.
            if (!apkEntity.isInstalled()){
                //下载管理器中没有任务,apk未安装
                if (!NetworkUtils.isConnected(context)) {   //判断网络
                    // With no network only a toast is shown, and no report or task is made.
                    ToastUtils.show(context, ResourceUtils.getString(R.string.network_unconnect));
                    //网络异常
                } else {
                    //添加下载统计
                    ApiProvider.getDressupApi().reportGameDownload(apkEntity.getGameId());

                    // addTask gets the same link that bindButton turned into downloadId with
                    // generateIdForPath, so start(downloadId) targets this task.
                    DownloadManager.getInstance().addTask(apkEntity.getLink());
                    DownloadManager.getInstance().start(downloadId, downloadListener);//开始下载
                }
            }else if (DownloadManager.getInstance().isCompleted(downloadId) && apkEntity.isInstalled() &&apkEntity.isUpdate()){
                //下载管理器中任务下载完成,apk需要更新，apk已安装
                FileDownloaderModel fileDownloaderModel = DownloadManager.getInstance().getModel(downloadId);
                // A completed download of a newer version is installed over the existing package.
                MinecraftPackages.installApk(context, new File(fileDownloaderModel.getPath()));
            }else if (apkEntity.isInstalled()&&apkEntity.isUpdate()){
                //apk已安装且需要更新-->开始下载
                if (!NetworkUtils.isConnected(context)) {   //判断网络
                    ToastUtils.show(context, ResourceUtils.getString(R.string.network_unconnect));
                    //网络异常
                } else {
                    //添加下载统计
                    ApiProvider.getDressupApi().reportGameDownload(apkEntity.getGameId());
                    // Same report, addTask and start sequence as the uninstalled case, now
                    // fetching the newer APK.
                    DownloadManager.getInstance().addTask(apkEntity.getLink());
                    DownloadManager.getInstance().start(downloadId, downloadListener);//开始下载
                }
            }

        }
    }

    @Override
    public void onCancelClick(View view) {
        if (view.getTag(R.id.tag_item_holder) == null) {
            return;
        }
        DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
        // Sets the button status to 1 at once, before the manager cancels the task.
        holder.button.setStatus(1);
        //下载管理器操作-->取消下载
        DownloadManager.getInstance().cancel(holder.downloadId);

    }

    /**
     * Later calls override earlier labels. updateState sets the base state, then a finished but
     * uninstalled download shows install, an installed game shows update or open after a version
     * check, and a finished update shows install last.
     */
    private void bindButton(McCircleProgressButton button, GamesRecommendListEntity.ItemEntity item) {
        // The same link always gives the same id, which ties this row to its task across rebinds
        // and clicks.
        int downloadId = DownloadIds.generateIdForPath(item.getLink());

        DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, button);
        holder.setItem(item);

        button.setTag(R.id.tag_item_holder, holder);

        DownloadCallbackRegistry.register(downloadId, holder);

        //获取下载状态
        DownloadStateUpdater.updateState(holder, downloadListener);
        // Example: download completed and package absent → red "install", replacing whatever
        // updateState set.
        if (DownloadManager.getInstance().isCompleted(downloadId) && !item.isInstalled()) {
            button.setTextAndBackground(
                    ResourceUtils.getString(R.string.install),
                    ResourceUtils.getDrawable(R.drawable.bg_btn_download_red));
        }

        if (item.isInstalled()) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info;
            try {
                info = pm.getPackageInfo(item.getPackageName(), 0);
                // Example: installed versionCode 10, item versionCode 12 → red update and isUpdate
                // true; 12 against 12 → green open and isUpdate false.
                if (info.versionCode < item.getVersionCode()) {
                    //需要更新
                    button.setTextAndBackground(
                            ResourceUtils.getString(R.string.update_dialog_update),
                            ResourceUtils.getDrawable(R.drawable.bg_btn_download_red));
                    item.setUpdate(true);
                } else {
                    item.setUpdate(false);
                    button.setTextAndBackground(
                            ResourceUtils.getString(R.string.open),
                            ResourceUtils.getDrawable(R.drawable.bg_btn_download_green));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is reported installed but not found here, only the error is
                // logged; the label and isUpdate stay as they were.
                LogUtils.error("GamesRecommedItemDelegate", e.getMessage(), e);
            }
        }

        // A finished download of an update shows install, overriding the update label set above.
        if (DownloadManager.getInstance().isCompleted(downloadId)&&item.isInstalled()&&item.isUpdate()){
            button.setTextAndBackground(
                    ResourceUtils.getString(R.string.install),
                    ResourceUtils.getDrawable(R.drawable.bg_btn_download_red));
        }
    }
}
