/*
 * Moves files between user-chosen locations and the app's storage, reporting progress to an
 * ActionView. World imports and exports go through ZipTask, while script and skin files are copied
 * byte by byte. Each public method first shows a progress state on the view. It then subscribes to
 * a private Observable that does the work on a background scheduler, with results delivered on the
 * main thread. Progress values (0–100) go to view.onItemSelected. Completion resets the view and
 * shows a toast; failure shows a warning. Script and skin exports are named by looking up the
 * stored entity in the local database.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.ZipTask;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.FileTransferContract;
import com.sj4399.mcpetool.app.view.ActionView;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntityProperties;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntityProperties;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lingala.zip4j.exception.ZipException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileTransferPresenter implements FileTransferContract {

    private ActionView view;

    public FileTransferPresenter(ActionView view) {
        this.view = view;
    }

    /**
     * Runs the zip-based import on the computation scheduler. onBackpressureDrop discards progress
     * values the main thread has not yet taken, so a fast ZipTask cannot overflow the queue. On
     * success the view is reset and the directory listing is refreshed with a null argument.
     */
    @Override
    public void importFiles(List<File> files) {

        view.showImportProgress();
        zipFiles(files)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer progress) {
                        onProgress(progress);
                    }

                    @Override
                    public void onCompleted() {
                        view.reset();
                        view.showDirectory(null);

                        ToastUtils.show(McpeApplication.getAppContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the map_file_error message is shown as-is; any other failure,
                        // including exceptions thrown by ZipTask, shows the view's default warning
                        // through a null message.
                        if (ResourceUtils.getString(R.string.map_file_error).equals(e.getMessage())) {
                            view.showWarning(e.getMessage());
                        } else {
                            view.showWarning(null);
                        }

                    }

                    public void onProgress(Integer item) {
                        view.onItemSelected(item);
                    }
                });
    }

    /**
     * Exports worlds through unzipFiles to targetDir, with no backpressure operator, unlike
     * importFiles. Success and failure both reset the view first.
     */
    @Override
    public void exportFiles(List<File> files, String targetDir) {
        view.showProgress();

        unzipFiles(files, targetDir)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onProgress((Integer) o);
                    }

                    @Override
                    public void onCompleted() {
                        view.reset();
                        view.showDirectory(null);
                        ToastUtils.show(McpeApplication.getAppContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.reset();
                        view.showWarning(null);

                    }

                    public void onProgress(Integer item) {
                        view.onItemSelected(item);
                    }
                });

    }

    /**
     * Copies script files into the script directory on the io scheduler. Name clashes get a
     * counter suffix from copyFilesTo.
     */
    @Override
    public void importJsFiles(List<File> files) {
        view.showImportProgress();
        copyFilesTo(files, StoragePaths.Dirs.jsDir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onProgress((Integer) o);
                    }

                    @Override
                    public void onCompleted() {
                        view.reset();
                        ToastUtils.show(McpeApplication.getAppContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("error", e.getMessage());
                        view.reset();
                        view.showWarning(null);
                    }

                    public void onProgress(Integer item) {
                        view.onItemSelected(item);
                    }
                });
    }

    /**
     * Same flow as importJsFiles, but the files go into the skin directory.
     */
    @Override
    public void importSkinFiles(List<File> files) {
        view.showImportProgress();
        copyFilesTo(files, StoragePaths.Dirs.skinDir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                               @Override
                               public void onNext(Object o) {
                                   onProgress((Integer) o);
                               }

                               @Override
                               public void onCompleted() {
                                   view.reset();
                                   ToastUtils.show(McpeApplication.getAppContext(), ResourceUtils.getString(R.string.filemanager_import_succeed));
                               }

                               @Override
                               public void onError(Throwable e) {
                                   view.reset();
                                   view.showWarning(null);
                               }

                               public void onProgress(Integer item) {
                                   view.onItemSelected(item);
                               }
                           }

                );

    }

    /**
     * Type 0 makes resolveTargetFile look the files up as skins and name the copies "<title>.png".
     */
    @Override
    public void exportSkinFiles(List<File> files, String targetDir) {
        view.showProgress();
        copyFilesWithName(files, targetDir, 0)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onProgress((Integer) o);
                    }

                    @Override
                    public void onCompleted() {
                        view.reset();
                        ToastUtils.show(McpeApplication.getAppContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("error", e.getMessage());
                        view.reset();
                        view.showWarning(null);

                    }

                    public void onProgress(Integer item) {
                        view.onItemSelected(item);
                    }
                });
    }

    /**
     * Type 1 makes resolveTargetFile look the files up as scripts and name the copies
     * "<title>.js".
     */
    @Override
    public void exportJsFiles(List<File> files, String targetDir) {
        view.showProgress();
        copyFilesWithName(files, targetDir, 1)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onProgress((Integer) o);
                    }

                    @Override
                    public void onCompleted() {
                        view.reset();
                        ToastUtils.show(McpeApplication.getAppContext(), ResourceUtils.getString(R.string.filemanager_export_succeed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("error", e.getMessage());
                        view.reset();
                        view.showWarning(null);

                    }

                    public void onProgress(Integer item) {
                        view.onItemSelected(item);
                    }
                });
    }

    /**
     * Copies each file into targetDir in list order. A stream of percentages is emitted for every
     * file, so progress restarts near 0 for each one. onCompleted fires only after the last file.
     */
    private Observable<Integer> copyFilesTo(final List<File> files, final String targetDir) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                copy((Subscriber<? super Integer>) o);
            }

            public void copy(Subscriber<? super Integer> o) {
                for (File file : files) {
                    // This is re-checked for every file. mkdir creates only the last directory
                    // level, so the parent of targetDir must already exist.
                    File target = new File(targetDir);
                    if (!target.exists()) {
                        target.mkdir();
                    }
                    try {
                        File targetFile = new File(target, file.getName());
                        String targetFilename = targetFile.getName();
                        int times = 0;
                        // Append a counter until the name is free
                        while (targetFile.exists()) {
                            times++;
                            // The counter goes onto the name without its extension, and the
                            // extension is put back. For example, if both "a.js" and "a(1).js"
                            // exist, the copy becomes "a(2).js".
                            String baseName = FileNameUtils.removeExtension(targetFilename);
                            String numberedFileName = baseName + "(" + times + ")" + targetFilename.substring(baseName.length());
                            targetFile = new File(target, numberedFileName);
                        }

                        try (FileInputStream fis = new FileInputStream(file);
                             BufferedInputStream bis = new BufferedInputStream(fis);
                             FileOutputStream fos = new FileOutputStream(targetFile);
                             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                            // With a 1 MB buffer, a file smaller than 1 MB is copied in one read
                            // and reports a single 100.
                            byte[] buffer = new byte[1 * 1024 * 1024];
                            int len;
                            double all = 0;
                            all = bis.available();
                            while ((len = bis.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                                bos.flush();
                                // Progress is the fraction of the bytes read so far, taken from
                                // what available() still reports as unread. If each read fills the
                                // buffer, a 4 MB file emits 25, 50, 75, 100. An empty file ends at
                                // the first read, so it emits nothing.
                                o.onNext((int) ((1 - bis.available() / all) * 100));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        o.onError(e);
                        return;
                    }
                }
                o.onCompleted();
            }
        });

    }

    /**
     * Like copyFilesTo, but it does not add a counter suffix. Each destination name comes from
     * resolveTargetFile, which may query the database, so it runs on the io scheduler set by the
     * callers. The buffer is 5 KB, so progress is emitted far more often.
     */
    private Observable<Integer> copyFilesWithName(final List<File> files, final String targetDir, final int type) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                copy((Subscriber<? super Integer>) o);
            }

            public void copy(Subscriber<? super Integer> o) {
                for (File file : files) {
                    try {
                        // The target name is resolved when the output stream opens, so the
                        // free-name check and the file creation happen back to back for each file.
                        try (FileInputStream fis = new FileInputStream(file);
                             BufferedInputStream bis = new BufferedInputStream(fis);
                             FileOutputStream fos = new FileOutputStream(resolveTargetFile(targetDir, file, type));
                             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                            byte[] buffer = new byte[5 * 1024];
                            int len;
                            double all = 0;
                            all = bis.available();
                            while ((len = bis.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                                bos.flush();
                                o.onNext((int) ((1 - bis.available() / all) * 100));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        o.onError(e);
                        return;
                    }
                }
                o.onCompleted();
            }
        });

    }

    /**
     * Bridges ZipTask's listener callbacks into an Observable. Progress, completion and listener
     * errors are forwarded to the subscriber, and errors thrown by importFiles itself are
     * forwarded too. The destination is always the worlds directory.
     */
    private Observable<Integer> zipFiles(final List<File> files) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                zip((Subscriber<? super Integer>) o);
            }

            public void zip(Subscriber<? super Integer> subscriber) {
                ZipTask zipTask = new ZipTask();
                zipTask.setListener(new ZipTask.ZipListener() {
                    @Override
                    public void onProgress(int i) {
                        subscriber.onNext(i);
                    }

                    @Override
                    public void onComplete() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String message) {
                        // The listener reports a plain message, so it is wrapped in a Throwable.
                        // importFiles's onError compares that message with map_file_error.
                        subscriber.onError(new Throwable(message));
                    }
                });
                try {
                    zipTask.importFiles(files, StoragePaths.Dirs.minecraftWorldsDir);
                } catch (ZipException | InterruptedException e) {
                    subscriber.onError(e);
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors zipFiles but calls ZipTask.exportFiles with the caller's targetDir.
     */
    private Observable<Integer> unzipFiles(final List<File> files, final String targetDir) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                unzip((Subscriber<? super Integer>) o);
            }

            public void unzip(Subscriber<? super Integer> subscriber) {
                ZipTask zipTask = new ZipTask();
                zipTask.setListener(new ZipTask.ZipListener() {
                    @Override
                    public void onProgress(int i) {
                        subscriber.onNext(i);
                    }

                    @Override
                    public void onComplete() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(String message) {
                        subscriber.onError(new Throwable(message));
                    }
                });
                try {
                    zipTask.exportFiles(files, targetDir);

                } catch (ZipException | InterruptedException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Builds the destination file for an export. Callers pass type 1 for scripts and 0 for skins.
     * When the database has an entity whose path equals the file name, its title plus the matching
     * extension is used. Otherwise the original name is kept. A taken name gets a time suffix,
     * then a numbered time suffix.
     */
    private File resolveTargetFile(String targetDir, File file, int type) {
        File target = new File(targetDir);
        // The timestamp is taken once, so every retry for the same file shares it, and only the
        // counter changes.
        String timeSuffix = new SimpleDateFormat("yyyyMMdd-HH_mm_ss", Locale.US).format(new Date());
        File targetFile = new File(target, file.getName());
        ResourceEntity resourceEntity = null;
        // Name the exported file after the stored entity's title when one matches (1 = js, 0 = skin)
        if (type == 1) {
            resourceEntity = new Select().from(JsNormalEntity.class).where(JsNormalEntityProperties.pathColumn.eq(file.getName())).querySingle();
            if (resourceEntity != null) {
                targetFile = new File(target, resourceEntity.getTitle() + ".js");
            }
        } else if (type == 0) {
            resourceEntity = new Select().from(SkinEntity.class).where(SkinEntityProperties.path.eq(file.getName())).querySingle();
            if (resourceEntity != null) {
                targetFile = new File(target, resourceEntity.getTitle() + ".png");
            }
        }

        String targetFilename = targetFile.getName();

        // For example, with the title Tree and Tree.js present, the next try is Tree<time>.js. If
        // that also exists, the try after it is Tree<time>(1).js, then Tree<time>(2).js. Without a
        // matching entity, the source name minus its extension is used in place of the title.
        String baseTimeSuffix = timeSuffix;
        int times = 0;
        while (targetFile.exists()) {
            String numberedFileName = "";
            if (type == 1) {
                if (resourceEntity != null) {
                    numberedFileName = resourceEntity.getTitle() + timeSuffix + ".js";
                } else {
                    numberedFileName = FileNameUtils.removeExtension(targetFilename) + timeSuffix + ".js";
                }
            } else if (type == 0) {
                if (resourceEntity != null) {
                    numberedFileName = resourceEntity.getTitle() + timeSuffix + ".png";
                } else {
                    numberedFileName = FileNameUtils.removeExtension(targetFilename) + timeSuffix + ".png";
                }
            }

            targetFile = new File(target, numberedFileName);
            timeSuffix = baseTimeSuffix + "(" + (++times) + ")";
        }

        return targetFile;
    }

}
