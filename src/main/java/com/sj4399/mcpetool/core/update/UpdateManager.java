/*
 * Checks the server for a newer app build and, depending on the answer, starts the APK download or
 * posts an event that lets the UI offer installation. requestUpdate sends the report, and on a
 * success code it either starts the download through startDownload or posts ItemSlot or
 * ItemSlotEntry carrying the update info and download id. showUpdateDialog and installApk then
 * build the prompt and open the system installer on the downloaded file. silentMode and updateInfo
 * are shared between these steps on one instance.
 */
package com.sj4399.mcpetool.core.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.core.download.DownloadIds;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.event.ItemSlot;
import com.sj4399.mcpetool.event.ItemSlotEntry;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateManager {

    private DownloadStateListener callback;
    public AppUpdateEntity updateInfo;
    /**
     * Read when the server response arrives and set by requestSilentUpdate; once it is set, it
     * stays true for later requests on the same instance.
     */
    private boolean silentMode = false;

    public static UpdateManager newInstance() {
        return new UpdateManager();
    }

    /**
     * Automatic checks run only on Wi-Fi; on any other connection nothing is requested.
     */
    public void checkUpdate(Context context) {
        boolean wifiConnected = NetworkUtils.isWifiConnected(context);
        if (wifiConnected) {
            requestUpdate(context);
        }
    }

    public void requestUpdate(final Context context) {
        // The request runs on the io scheduler and its result is handled on the Android main
        // thread, so the handler can post UI events directly.
        ApiProvider.getReportApi().submitReport(ChannelUtils.getChannel(), context.getPackageName(), AppUtils.getVersion(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<AppUpdateEntity>>() {
                    @Override
                    public void call(ResponseEntity<AppUpdateEntity> appUpdateEntityResponseEntity) {
                        handleResponse(appUpdateEntityResponseEntity);
                    }

                    private void handleResponse(
                            ResponseEntity<AppUpdateEntity> entity) {
                        // Only code 10000 counts as an answer; any other code is ignored with no
                        // log and no download.
                        if (entity.getCode() == 10000) {
                            updateInfo = entity.getData();
                            final String updateUrl = updateInfo.getDownloadUrl();
                            //判断是否已经有安装包并且完整
                            final int downloadId = DownloadIds.generateIdForPath(updateUrl);
                            if (DownloadManager.getInstance().isCompleted(downloadId)) {
                                //下载完成,准备安装
                                LogUtils.debug("UpdateManager", "完成下载apk");
                                // Remind mode 1 posts ItemSlot unless silent mode is set, in which
                                // case it posts ItemSlotEntry. Mode 0 always posts ItemSlotEntry,
                                // and any other mode posts nothing.
                                if (updateInfo.getRemindMode() == 1) {
                                    //主动提醒更新
                                    LogUtils.debug("UpdateManager", "开启主动提醒");
                                    if (!silentMode) {
                                        LogUtils.debug("UpdateManager", "非设置调用事件发送");
                                        EventBus.getInstance().post(new ItemSlot().setItemAndIndex(updateInfo, downloadId));
                                    } else {
                                        LogUtils.debug("UpdateManager", "设置调用事件发送");
                                        EventBus.getInstance().post(new ItemSlotEntry().setItemAndIndex(updateInfo, downloadId));
                                    }
                                } else if (updateInfo.getRemindMode() == 0) {
                                    LogUtils.debug("UpdateManager", "关闭主动提醒");
                                    EventBus.getInstance().post(new ItemSlotEntry().setItemAndIndex(updateInfo, downloadId));
                                }
                            } else {
                                // An unfinished or missing package is downloaded in the
                                // background, with no prompt, until a later check finds it
                                // complete.
                                LogUtils.debug("UpdateManager", "未完成下载apk");
                                //自动下载
                                startDownload(updateUrl);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // A failed request is only logged; no retry is made.
                    private void handleError(Throwable throwable) {
                        LogUtils.error("UpdateManager", throwable.getMessage());
                    }
                });
    }

    /**
     * silentMode is set after the request is started. Because the response arrives asynchronously
     * on the main thread, the flag is already set when the handler reads it.
     */
    public void requestSilentUpdate(Context context) {
        requestUpdate(context);
        silentMode = true;
    }

    /**
     * Each call replaces the stored listener with a new one. The task is started before the
     * listener is added for the id derived from the same URL.
     */
    public void startDownload(String url) {
        callback = new UpdateDownloadListener();
        int downloadId = DownloadIds.generateIdForPath(url);
        DownloadManager.getInstance().start(url);
        DownloadManager.getInstance().addListener(downloadId, callback);
    }

    /**
     * Builds the update prompt from the layout, filling in the update notes and a version label
     * prefixed with V, and shows it on the given context.
     */
    public void showUpdateDialog(final Context context, AppUpdateEntity updateEntity, final int downloadId) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        View window = LayoutInflater.from(context).inflate(R.layout.mc4399_dialog_update, null);
        dialog.getWindow().setContentView(window);
        dialog.setCanceledOnTouchOutside(false);

        ScrollView scrollView =
                (ScrollView) window.findViewById(R.id.update_content_sv);
        TextView textView = (TextView) window.findViewById(R.id.update_info_tv);
        TextView versionTv = (TextView) window.findViewById(R.id.update_version);
        Button positiveButton = (Button) window.findViewById(R.id.update_positiveButton);
        Button negativeButton = (Button) window.findViewById(R.id.update_negativeButton);
        Button forceButton = (Button) window.findViewById(R.id.update_forceBtn);
        RelativeLayout buttonLy = (RelativeLayout) window.findViewById(R.id.update_buttons);
        LinearLayout forceButtonLy = (LinearLayout) window.findViewById(R.id.update_forcebuttons);
        textView.setText(updateEntity.getUpdateInfo());
        versionTv.setText("V" + updateEntity.getVersionName());
        // With forceUpdate equal to 1, only the force button row is shown and the dialog cannot be
        // cancelled; with any other value, the force row is hidden and the normal buttons remain.
        if (updateEntity.getForceUpdate() == 1) {
            buttonLy.setVisibility(View.GONE);
            //强制更新，设置点击两边都不消失
            dialog.setCancelable(false);
        } else {
            forceButtonLy.setVisibility(View.GONE);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                installApk(context, downloadId);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The force button installs the package and then finishes the hosting screen, so context
        // must be an Activity here or the cast fails.
        forceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(context, downloadId);
                ((Activity) context).finish();
            }
        });
        //测量内容是否超过最大高度
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Content taller than 268 dp is capped at that height so the buttons stay on screen; the
        // ScrollView scrolls the rest.
        if (scrollView.getMeasuredHeight() > DensityUtils.dp2px(context, 268)) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 268);
            scrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Opens the system package installer on the file that the download manager recorded for this
     * id.
     */
    public void installApk(Context activityContext, int downloadId) {
        String downloadPath = DownloadManager.getInstance().getModel(downloadId).getPath();
        // Nothing happens when the recorded path is empty or no context is given.
        if (!downloadPath.isEmpty() && activityContext != null) {
            File apkFile = new File(downloadPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // The new-task flag lets the installer start even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityContext.startActivity(intent);
        }
    }
}
