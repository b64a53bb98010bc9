/*
 * Connects a game page's script to the app's download manager for one APK at a time and reports
 * each state to the page through one JsCallback as a numeric code plus a string. The page must
 * call initDownload first. It stores the URL, the package name and the callback, derives the save
 * path, and runs checkStatus, which queries the downloader on an IO thread and reports the result
 * on the main thread. startDownload and pauseDownload drive the download manager and save the
 * state in GameWebDownloadPref. fileDownloaderCallback passes downloader events to the page, and
 * callAppInstalled lets the host activity report an install of the tracked package.
 */
package com.sj4399.mcpetool.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.widgets.webkit.JsCallback;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.core.download.DownloadStateListener;
import com.sj4399.mcpetool.core.download.DownloadManager;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc web h5游戏页面的 JS interface, 供其他地方调用
 */
public class AndroidGameJsInterface {
    private static final String TAG = "AndroidGameJsInterface";

    public static final String INTERFACE_NAME = "mcpeAppInterfaces";

    // inited - 0，初始化
    private static final String MESSAGE_INITED = "inited";
    /**
     * Codes 0 to 6 are sent to the page as the first callback argument, each paired with its
     * message string, except FINISHED, which is sent with the file path.
     */
    private static final int INITIALED = 0;
    // waiting - 1，等待
    private static final String MESSAGE_WAITING = "waiting";
    private static final int WAITING = 1;
    // start - 2，开始
    private static final String MESSAGE_START = "start";
    private static final int START = 2;
    // progress - 3,下载进度
    private static final String MESSAGE_PROGRESS = "progress";
    private static final int PROGRESS = 3;
    // finished - 4，下载结束
    private static final String MESSAGE_FINISHED = "finished";
    private static final int FINISHED = 4;
    // paused - 5, 已暂停
    private static final String MESSAGE_PAUSED = "paused";
    private static final int PAUSED = 5;
    // installed - 6, 已安装
    private static final String MESSAGE_INSTALLED = "installed";
    private static final int INSTALLED = 6;

    /**
     * The callback and the three download fields are set only by initDownload, so every other
     * bridge method depends on it having run.
     */
    private JsCallback jsCallback;
    private Activity activity;

    private String downloadPackageName;
    private String downloadUrl;
    private String downloadPath;

    public AndroidGameJsInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 游戏h5页面需要先调用 initDownload 函数
     */
    @JavascriptInterface
    public void initDownload(String urlString, String packageName, JsCallback jsCallback) {
        this.downloadUrl = urlString;
        this.downloadPackageName = packageName;
        this.jsCallback = jsCallback;
        // The same callback is reused by every later status report, both from checkStatus and from
        // fileDownloaderCallback.
        this.jsCallback.setPermanent(true);
        // The save path is derived from the URL alone; installApp derives it again the same way
        // instead of reading this field.
        downloadPath = FileDownloadUtils.getDefaultSaveFilePath(urlString);

        checkStatus();
    }

    private void checkStatus() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // The status query runs on the IO scheduler; onNext below receives it on the main
                // thread, and onError is empty, so a failed query sends nothing to the page.
                subscriber.onNext(DownloadManager.getInstance().getStatus(downloadUrl));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer status) {
                        LogUtils.d(TAG, "status=" + status);

                        // The checks run in priority order, and the saved state defaults to 0 when
                        // nothing is stored. For example, if the downloader reports -2 but the
                        // package is already installed, the page receives 6 and "installed".
                        int localStatus = GameWebDownloadPref.getDownloadStatus(downloadUrl, 0);
                        // 是否已安装
                        if (isAppInstalled(downloadPackageName)) {
                            callback(INSTALLED, MESSAGE_INSTALLED);
                        } else if (isAppDownloaded()) {
                            callback(FINISHED, downloadPath);
                        } else if (status == -2 || localStatus == PAUSED) {
                            // -2: 下载器中的暂停状态
                            callback(PAUSED, MESSAGE_PAUSED);
                        } else if (status == 3) {
                            // 3: 下载器中的下载中状态
                            callback(PROGRESS, MESSAGE_PROGRESS);
                            // 继续下载
                            startDownload();
                        } else {
                            // This is also reached when the downloader reports -3 but the file is
                            // gone, as long as no PAUSED state is saved.
                            callback(INITIALED, MESSAGE_INITED);
                        }
                    }
                });
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        return MinecraftPackages.isPackageInstalled(McpeApplication.getAppContext(), packageName);
    }

    @JavascriptInterface
    public boolean isAppDownloaded() {
        // The download counts as done only when the downloader reports -3 and the file exists at
        // downloadPath.
        File file = new File(downloadPath);
        // -3: 下载器中的下载完成状态
        return (DownloadManager.getInstance().getStatus(downloadUrl) == -3) && file.exists();
    }

    @JavascriptInterface
    public boolean isDownloadPaused() {
        int status = DownloadManager.getInstance().getStatus(downloadUrl);
        int localStatus = GameWebDownloadPref.getDownloadStatus(downloadUrl, 0);
        // A pause saved in preferences counts even when the downloader itself no longer reports
        // -2.
        return (status == -2) || (localStatus == PAUSED);
    }

    @JavascriptInterface
    public void pauseDownload() {
        DownloadManager.getInstance().pause(downloadUrl, fileDownloaderCallback);
        // checkStatus and isDownloadPaused later read the saved PAUSED value.
        GameWebDownloadPref.saveDownloadStatus(downloadUrl, PAUSED);
    }

    @JavascriptInterface
    public void startDownload() {
        DownloadManager.getInstance().start(downloadUrl, fileDownloaderCallback);
        // Saving START overwrites a saved PAUSED, so a pause is then reported only if the
        // downloader itself returns -2.
        GameWebDownloadPref.saveDownloadStatus(downloadUrl, START);
    }

    /**
     * 安装包存在则安装，否则重新下载安装包
     */
    @JavascriptInterface
    public void installApp() {
        String filePath = FileDownloadUtils.getDefaultSaveFilePath(downloadUrl);
        File apkFile = new File(filePath);
        if (apkFile.exists()) {
            MinecraftPackages.installApk(McpeApplication.getAppContext(), apkFile);
        } else {
            startDownload();
        }
    }

    @JavascriptInterface
    public void launchApp(String packageName) {
        // The intent is built for the package name passed in, not for the tracked
        // downloadPackageName.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        activity.startActivity(intent);
    }

    private void callback(int status, String message) {
        LogUtils.d(TAG, "callback status=" + status);
        // A JsCallbackException is caught and printed, so a failed delivery does not propagate
        // into the downloader listener or the Rx subscriber.
        try {
            jsCallback.apply(status, message);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each handler calls the superclass method first and then reports the matching code to the
     * page.
     */
    private DownloadStateListener fileDownloaderCallback = new DownloadStateListener() {

        @Override
        public void onStart(final int id, final long soFarBytes, final long totalBytes,
                            final int speed) {
            super.onStart(id, soFarBytes, totalBytes, speed);
            LogUtils.d(TAG, "onStart downloadId=" + id + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes);
            callback(START, MESSAGE_START);
        }

        @Override
        public void onProgress(final int id, final long soFarBytes, final long totalBytes,
                               final long netSpeed, final int speed) {
            super.onProgress(id, soFarBytes, totalBytes, netSpeed, speed);
            LogUtils.d(TAG, "onProgress downloadId=" + id + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes + ",progress=" + speed);
            callback(PROGRESS, MESSAGE_PROGRESS);
        }

        @Override
        public void onWait(final int id) {
            super.onWait(id);
            callback(WAITING, MESSAGE_WAITING);
        }

        @Override
        public void onStop(final int id, final long soFarBytes, final long totalBytes,
                           final int speed) {
            super.onStop(id, soFarBytes, totalBytes, speed);
            LogUtils.d(TAG, "onStop downloadId=" + id + ",soFarBytes=" + soFarBytes + ",totalBytes=" + totalBytes);
            callback(PAUSED, MESSAGE_PAUSED);
        }

        @Override
        public void onFinish(final int id, final String path) {
            super.onFinish(id, path);
            LogUtils.d(TAG, "onFinish downloadId=" + id + ",path=" + path);
            // The page receives the real file path, installation starts from the host activity,
            // and the saved state is removed, so later reads return the default 0.
            callback(FINISHED, path);
            MinecraftPackages.installApk(activity, new File(path));
            GameWebDownloadPref.removeDownloadStatus(downloadUrl);
        }
    };

    public void callAppInstalled(String name) {
        LogUtils.d(TAG, "-callAppInstalled-" + name);
        // For example, "package:a.b" becomes "a.b"; installed is reported only when this matches
        // the package given to initDownload.
        String packageName = name.replace("package:", "");
        if (packageName.equals(downloadPackageName)) {
            callback(INSTALLED, MESSAGE_INSTALLED);
        }
    }
}
