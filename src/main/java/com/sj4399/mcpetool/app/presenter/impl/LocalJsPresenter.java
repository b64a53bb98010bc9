/*
 * Builds the list of JS files in the app's JS directory and shows it in a local JS view. The scan
 * runs on an IO thread: it puts a placeholder entry first, adds one entry per file, fills details
 * from the local database when the file name matches a stored record, and sorts the list. Results
 * return on the main thread. There refreshData carries selection flags over by path, and
 * showResult treats a list holding only the placeholder as nothing to show.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.analytics.LastModifiedComparator;
import com.sj4399.mcpetool.app.contract.ListContract;
import com.sj4399.mcpetool.app.view.LocalJsView;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntityProperties;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalJsPresenter implements ListContract<LocalJsEntity> {
    LocalJsView view;

    public LocalJsPresenter(LocalJsView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Scans on an IO thread and shows the result on the main thread; a failure is logged and
        // handled like an empty result.
        queryLocalJs().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalJsEntity>>() {
                    @Override
                    public void call(List<LocalJsEntity> localJsEntities) {
                        showResult(localJsEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.error("LocalJsPresenter", "loadData failed", throwable);
                        // The same setLoading(true) call as an empty scan, so the view cannot tell
                        // a failure from an empty directory.
                        view.setLoading(true);
                    }
                });
    }

    @Override
    public void refreshData(final List<LocalJsEntity> selected) {
        queryLocalJs().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalJsEntity>>() {
                    @Override
                    public void call(List<LocalJsEntity> localJsEntities) {
                        // For each newly scanned entry, the first selected entry with an equal
                        // path lends its selected flag; entries without a path, or with no match,
                        // keep their default.
                        for (LocalJsEntity itemFile : localJsEntities) {
                            for (LocalJsEntity file : selected) {
                                if (itemFile.getPath() != null && itemFile.getPath().equals(file.getPath())) {
                                    itemFile.setSelected(file.isSelected());
                                    break;
                                }
                            }
                        }
                        showResult(localJsEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.error("LocalJsPresenter", "refreshData failed", throwable);
                        view.setLoading(true);
                    }
                });
    }

    private void showResult(List<LocalJsEntity> entities) {
        // scanLocalJs always adds the placeholder, so size 1 means no files were found; with two
        // or more entries the list is shown and loading is switched off.
        if (entities.size() == 0 || entities.size() == 1) {
            view.setLoading(true);
        } else {
            view.showList(entities);
            view.setLoading(false);
        }
    }

    private Observable<List<LocalJsEntity>> queryLocalJs() {
        return Observable.create(new Observable.OnSubscribe<List<LocalJsEntity>>() {
            @Override
            public void call(Subscriber<? super List<LocalJsEntity>> subscriber) {
                // Emits one freshly scanned list per subscription, and a new scan runs on every
                // loadData or refreshData call.
                subscriber.onNext(scanLocalJs());
            }
        });
    }

    /**
     * 扫描智能机内存卡中的JS文件
     */
    public List<LocalJsEntity> scanLocalJs() {
        List<LocalJsEntity> list = new ArrayList<>();
        // The placeholder entry gets only the local flag, with no path or title, and is part of
        // the sorted list.
        LocalJsEntity addJs = new LocalJsEntity();
        addJs.setLocalJs(true);
        list.add(addJs);

        File dir = new File(StoragePaths.Dirs.jsDir);
        // Creates the directory if it is absent, so the scan can then list it.
        dir.mkdirs();
        File[] listFiles = dir.listFiles();
        // listFiles gives null when the path cannot be listed; that case becomes an empty array,
        // leaving only the placeholder.
        if (listFiles == null) listFiles = new File[0];
        for (File f : listFiles) {
            // Matches the file's bare name, not its full path, against the stored path column and
            // takes a single record.
            JsNormalEntity entity = new Select().from(JsNormalEntity.class)
                    .where(JsNormalEntityProperties.pathColumn.eq(f.getName()))
                    .querySingle();
            LocalJsEntity js = new LocalJsEntity();
            // With no record, the file name becomes the title and the entry is marked local; with
            // a record, it is marked not local and takes the record's id, title, author, amount,
            // category, icon, game versions and size.
            if (entity == null) {
                js.setTitle(f.getName());
                js.setLocalJs(true);
            } else {
                js.setLocalJs(false);
                js.setId(entity.getId());
                js.setTitle(entity.getTitle());
                js.setAuthor(entity.getAuthor());
                js.setAmount(entity.getAmount());
                js.setCateTitle(entity.getCateTitle());
                js.setCateColor(entity.getCateColor());
                js.setIcon(entity.getIcon());
                js.setGameVersions(entity.getGameVersions());
                js.setSize(entity.getSize());
            }
            // Every file entry gets its full path and last-modified time, whether or not a record
            // matched; refreshData matches on the path and the comparator sorts on the time.
            js.setPath(f.getPath());
            js.setLastModifest(f.lastModified());
            list.add(js);
        }
        Collections.sort(list, new LastModifiedComparator());
        return list;
    }
}
