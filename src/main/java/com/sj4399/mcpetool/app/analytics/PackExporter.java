/*
 * Builds upload packages for maps, skins and JS scripts as zip files. Each create method returns
 * an Observable that runs on an io thread once subscribed. It recreates and empties its own
 * temporary directory, copies or compresses the content and optional images into it, then zips the
 * gathered files into map.zip, skin.zip or js.zip in the parent of that directory. It emits that
 * File on the main thread. zipFiles and zipFile share the same zip4j settings, and clearCache
 * empties the temporary folders.
 */
package com.sj4399.mcpetool.app.analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.ImageUtils;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.exception.ZipException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打包基本类，压缩采用zip4j
 *
 */
public class PackExporter {

    //创建地图发布的文件，地图+图标+截图
    public static Observable<File> createMapPackage(final String mapPath,
                                                    final ArrayList<PhotoInfo> icons,
                                                    final ArrayList<PhotoInfo> shots) {

        // Nothing runs until subscription, and each subscription rebuilds the package from
        // scratch.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File dir = new File(StoragePaths.Dirs.tmpUploadMapDir);
                try {
                    FileNameUtils.ensureDir(dir);
                    // Emptying the directory first keeps files from an earlier package out of this
                    // one; a failure here ends the stream with onError before any other work.
                    FileNameUtils.cleanDir(dir);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                ArrayList<File> list = new ArrayList<>();
                try {
                    // The map folder is zipped into file.zip inside the temp directory, and that
                    // file then becomes one entry of the outer package.
                    File file = zipFile(new File(mapPath), StoragePaths.Dirs.tmpUploadMapDir, "file.zip");
                    list.add(file);
                } catch (ZipException e) {
                    subscriber.onError(e);
                    return;
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                    return;
                }
                // Only the first icon is used: it is compressed through ImageUtils with the
                // arguments 200, 125, 200 and copied as icon.png. With no icons, the package
                // simply has no icon.
                File iconFile = new File(StoragePaths.Dirs.tmpUploadMapDir, "icon.png");
                if (icons.size() > 0) {
                    try {
                        File src = new File(ImageUtils.compressImage(icons.get(0).getPhotoPath(), 200, 125, 200));
                        FileNameUtils.copyFile(src, iconFile);
                        list.add(iconFile);
                    } catch (IOException e) {
                        subscriber.onError(e);
                        return;
                    }
                }

                // Screenshots are included only when at least three were picked; with two or
                // fewer, none are added and no error is raised. Each index i becomes
                // screen{i+1}.png, so five shots give screen1.png through screen5.png.
                if (shots.size() >= 3) {
                    for (int i = 0; i < shots.size(); i++) {
                        try {
                            String string = String.format("screen%d.png", i + 1);
                            File screenFile = new File(StoragePaths.Dirs.tmpUploadMapDir, string);
                            File src = new File(ImageUtils.compressImage(shots.get(i).getPhotoPath(), 640, 400, 400));
                            FileNameUtils.copyFile(src, screenFile);
                            list.add(screenFile);
                            Thread.sleep(100);
                        } catch (IOException e) {
                            subscriber.onError(e);
                            return;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt during the pause stops adding further screenshots, but
                            // the package is still built from what was gathered so far.
                            break;
                        }
                    }
                }
                try {
                    // dir.getParent() puts map.zip one level above the temp directory, so the next
                    // cleanDir of that directory does not delete it.
                    File pkg = zipFiles(list, dir.getParent(), "map.zip");
                    // onNext is followed by onCompleted, so a subscriber receives exactly one File
                    // on success.
                    subscriber.onNext(pkg);
                    subscriber.onCompleted();
                } catch (ZipException e) {
                    subscriber.onError(e);
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<File> createSkinPackage(final String skinPath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File dir = new File(StoragePaths.Dirs.tmpUploadSkinDir);
                try {
                    FileNameUtils.ensureDir(dir);
                    FileNameUtils.cleanDir(dir);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                ArrayList<File> list = new ArrayList<>();
                // The skin image is decoded and re-encoded as icon.png in the skin temp directory,
                // and that is the only file the skin package contains.
                Bitmap bitmap = BitmapFactory.decodeFile(skinPath);
                File iconFile = saveBitmapAsPng(bitmap, "icon");
                list.add(iconFile);
                if (list.isEmpty()) {
                    subscriber.onError(null);
                } else {
                    try {
                        // Here every Exception, not only zip errors, is turned into onError.
                        File pkg = zipFiles(list, dir.getParent(), "skin.zip");
                        subscriber.onNext(pkg);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建js扩展包的功能
     *
     * @param jsPath js文件路径
     * @param icons  图标文件
     * @param shots  截图文件
     */
    public static Observable<File> createJsPackage(final String jsPath,
                                                   final ArrayList<PhotoInfo> icons,
                                                   final ArrayList<PhotoInfo> shots) {

        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File dir = new File(StoragePaths.Dirs.tmpUploadJsDir);
                try {
                    FileNameUtils.ensureDir(dir);
                    FileNameUtils.cleanDir(dir);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                ArrayList<File> list = new ArrayList<>();
                // The script is renamed file.js inside the package, whatever its source name; the
                // remaining steps mirror createMapPackage.
                File destFile = new File(StoragePaths.Dirs.tmpUploadJsDir, "file.js");
                File sourceFile = new File(jsPath);
                try {
                    FileNameUtils.copyFile(sourceFile, destFile);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                list.add(destFile);
                File iconFile = new File(StoragePaths.Dirs.tmpUploadJsDir, "icon.png");
                if (icons.size() > 0) {
                    try {
                        File src = new File(ImageUtils.compressImage(icons.get(0).getPhotoPath(), 200, 125, 200));
                        FileNameUtils.copyFile(src, iconFile);
                        list.add(iconFile);
                    } catch (IOException e) {
                        subscriber.onError(e);
                        return;
                    }
                }

                // Follows the same icon rule and three-screenshot rule as the map package, but
                // writes into the JS temp directory.
                if (shots.size() >= 3) {
                    for (int i = 0; i < shots.size(); i++) {
                        try {
                            String string = String.format("screen%d.png", i + 1);
                            File screenFile = new File(StoragePaths.Dirs.tmpUploadJsDir, string);
                            File src = new File(ImageUtils.compressImage(shots.get(i).getPhotoPath(), 640, 400, 400));
                            FileNameUtils.copyFile(src, screenFile);
                            list.add(screenFile);
                            Thread.sleep(100);
                        } catch (IOException e) {
                            subscriber.onError(e);
                            return;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                try {
                    File pkg = zipFiles(list, dir.getParent(), "js.zip");
                    subscriber.onNext(pkg);
                    subscriber.onCompleted();
                } catch (ZipException e) {
                    subscriber.onError(e);
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 将位图保存为png文件
     */
    public static File saveBitmapAsPng(Bitmap bm, String fileName) {
        // Always writes into the skin temp directory, whatever the caller; an old file with the
        // same name is removed first.
        File destFile = new File(StoragePaths.Dirs.tmpUploadSkinDir, fileName + ".png");
        if (destFile.exists()) {
            destFile.delete();
        }
        try {

            FileOutputStream out = new FileOutputStream(destFile);
            try {
                // The quality value is ignored for PNG, which is lossless; close runs in finally,
                // so the stream is released even if compress or flush throws.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return destFile;
    }

    /**
     * 将文件打包为压缩包
     */

    private static File zipFiles(ArrayList<File> files, String dest, String destName)
            throws ZipException, InterruptedException {
        // The archive path is dest joined with destName; any older archive at that path is deleted
        // so the new entries do not join stale content.
        net.lingala.zip4j.core.ZipFile zipfile = new net.lingala.zip4j.core.ZipFile(dest + File.separator + destName);
        if (zipfile.getFile().exists()) {
            zipfile.getFile().delete();
        }
        // Entry names are encoded in GBK rather than the platform default charset.
        zipfile.setFileNameCharset("GBK");
        net.lingala.zip4j.model.ZipParameters parameters = new net.lingala.zip4j.model.ZipParameters();
        // 压缩方式 8，压缩级别 5
        parameters.setCompressionMethod(8);
        parameters.setCompressionLevel(5);
        // All listed files are added in one call with the same parameters.
        zipfile.addFiles(files, parameters);
        return zipfile.getFile();
    }

    private static File zipFile(File srcFile, String dest, String destName)
            throws ZipException, InterruptedException {
        // Same settings as zipFiles, applied to one source folder (a world).
        net.lingala.zip4j.core.ZipFile zipfile = new net.lingala.zip4j.core.ZipFile(dest + File.separator + destName);
        if (zipfile.getFile().exists()) {
            zipfile.getFile().delete();
        }
        zipfile.setFileNameCharset("GBK");
        net.lingala.zip4j.model.ZipParameters parameters = new net.lingala.zip4j.model.ZipParameters();
        // 压缩方式 8，压缩级别 5
        parameters.setCompressionMethod(8);
        parameters.setCompressionLevel(5);
        // The false and 0 arguments mean the archive is not split into parts; the folder is packed
        // with the same parameters as zipFiles.
        zipfile.createZipFileFromFolder(srcFile, parameters, false, 0L);
        // Returns an absolute path, unlike zipFiles.
        return zipfile.getFile().getAbsoluteFile();
    }


    //清除发布目录
    public static void clearCache() {
        // Recreates the upload root if it is missing, then empties the map, skin and image temp
        // directories; an IOException is swallowed, so clearing is best-effort.
        File dir = new File(StoragePaths.Dirs.tmpUploadDir);
        File mapDir = new File(StoragePaths.Dirs.tmpUploadMapDir);
        File skinDir = new File(StoragePaths.Dirs.tmpUploadSkinDir);
        new File(StoragePaths.Dirs.tmpUploadJsDir);
        File tmpDir = new File(ImageUtils.tempDir);

        try {
            FileNameUtils.ensureDir(dir);
            FileNameUtils.cleanDir(mapDir);
            FileNameUtils.cleanDir(skinDir);
            FileNameUtils.cleanDir(tmpDir);
        } catch (IOException e) {
        }


    }
}
