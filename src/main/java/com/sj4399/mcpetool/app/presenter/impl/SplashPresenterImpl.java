/*
 * Prepares the splash screen by choosing one of three view states from a version code saved in
 * preferences. Alongside that, it fetches splash ad info and can download the ad image into the
 * cache directory. Network results are handled on the main thread, and the download writes its
 * file in a map step before the result reaches the main thread. A successful fetch adds the ad
 * entity to the view, and a successful download removes it again. Fetch and download errors are
 * swallowed without any view update.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import android.content.Context;

import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.app.contract.SplashPresenter;
import com.sj4399.mcpetool.app.view.CollectionEditView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashPresenterImpl implements SplashPresenter {
    CollectionEditView view;
    Context context;
    private final int normalMode = 0;
    private final int adMode = 1;

    public SplashPresenterImpl(Context context, CollectionEditView view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void showSplash(boolean isFirstInstall) {
        // The ad request is only started here; the state choice below does not wait for it.
        loadAdInfo();
        boolean isOn = PreferenceUtils.contains(context, "pre_splash_version_code");
        // A missing key reads as 0, which is why the branches also test isOn.
        int savedVersionCode = (int) PreferenceUtils.get(context, "pre_splash_version_code", 0);
        // Take the key saved as 5 with isFirstInstall true. On version 6 the first branch calls
        // setSelectedCount(1). On version 5 the second branch calls selectAll, since 5 is not 0.
        // Without the key, every case reaches setSelectedCount(0).
        if (isOn && savedVersionCode != AppUtils.getVersionCode(context) && isFirstInstall) {
            view.setSelectedCount(1);
        } else if (isOn && (savedVersionCode != 0 || !isFirstInstall)) {
            view.selectAll();
        } else {
            view.setSelectedCount(0);
        }
    }

    public void loadAdInfo() {
        ApiProvider.getSettingsApi().getSplash()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SplashEntity>>() {
                    @Override
                    public void call(ResponseEntity<SplashEntity> response) {
                        onAdInfoLoaded(response);
                    }

                    public void onAdInfoLoaded(ResponseEntity<SplashEntity> response) {
                        // Only code 10000 hands the entity to the view; other codes do nothing.
                        if (response.getCode() == 10000) {
                            view.addItem(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onAdInfoError(throwable);
                    }

                    public void onAdInfoError(Throwable throwable) {
                    }
                });
    }

    @Override
    public void downloadAd(final SplashEntity splashEntity) {
        // The map step runs before observeOn, so the file is written off the main thread and only
        // the Boolean outcome is delivered there.
        ApiProvider.getSettingsApi().download(splashEntity.getIcon())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        return saveResponse(body);
                    }

                    public Boolean saveResponse(ResponseBody body) {
                        // The file is named after the icon URL, and the ad title is used when that
                        // gives an empty name. A name that resolves outside the cache directory
                        // makes the save return false.
                        String fileName = FileNameUtils.toFileName(splashEntity.getIcon());
                        if (fileName.isEmpty()) {
                            fileName = splashEntity.getTitle();
                        }
                        if (saveResponseToFile(body, fileName)) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean downloaded) {
                        onDownloaded(downloaded);
                    }

                    public void onDownloaded(Boolean downloaded) {
                        // Only a saved file removes the entity from the view; false leaves it in
                        // place.
                        if (downloaded) {
                            view.removeItem(splashEntity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onDownloadError(throwable);
                    }

                    public void onDownloadError(Throwable throwable) {
                    }
                });
    }

    /**
     * Returns true only when the whole body was copied and flushed. Any IOException yields false,
     * including one thrown while closing a stream, because the outer catch replaces the pending
     * return.
     */
    private boolean saveResponseToFile(ResponseBody body, String fileName) {
        try {
            File splashfile = new File(StoragePaths.Dirs.cachePath, fileName);
            // Rejects names that resolve outside the cache directory, such as one beginning with
            // ../, before any file is opened.
            if (!isInsideDir(new File(StoragePaths.Dirs.cachePath, ""), splashfile)) {
                return false;
            }
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();
                long fileSizeDownloaded = 0;

                is = body.byteStream();
                os = new FileOutputStream(splashfile);

                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while (true) {
                    int read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                }
                os.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/cache2/a.png from passing as inside
        // /data/cache.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
}
