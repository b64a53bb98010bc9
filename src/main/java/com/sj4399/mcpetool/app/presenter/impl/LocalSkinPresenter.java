/*
 * Lists the folders under StoragePaths.Dirs.skinDir, matches each folder name against the stored
 * SkinEntity records, and hands the sorted result to a LocalSkinView. loadData and refreshData
 * both run scanLocalSkins through createLoadObservable, on an io thread, and deliver the result on
 * the main thread. refreshData first copies the selected flag from the shown entries onto
 * rescanned entries that have the same non-null path. The list always contains one placeholder
 * entry, so showSkins counts a size of one as empty. The error actions do nothing, so a failed
 * scan leaves the view as it was.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.utils.PathUtils;
import com.sj4399.mcpetool.app.analytics.LastModifiedComparator;
import com.sj4399.mcpetool.app.contract.ListContract;
import com.sj4399.mcpetool.app.view.LocalSkinView;
import com.sj4399.mcpetool.path.StoragePaths;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntityProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalSkinPresenter implements ListContract<LocalSkinEntity> {

    LocalSkinView view;

    public LocalSkinPresenter(LocalSkinView view) {
        this.view = view;
    }

    /**
     * Initial load: the scanned list goes straight to showSkins with no selection carried over.
     */
    @Override
    public void loadData() {
        createLoadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalSkinEntity>>() {
                               @Override
                               public void call(List<LocalSkinEntity> localSkinEntities) {
                                   handleSkins(localSkinEntities);
                               }

                               public void handleSkins(List<LocalSkinEntity> localSkinEntities) {
                                  showSkins(localSkinEntities);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   handleError(throwable);
                               }

                               public void handleError(Throwable e) {

                               }
                });
    }

    @Override
    public void refreshData(final List<LocalSkinEntity> currentSkins) {
        createLoadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalSkinEntity>>() {
                               @Override
                               public void call(List<LocalSkinEntity> localSkinEntities) {
                                   handleSkins(localSkinEntities);
                               }

                               public void handleSkins(List<LocalSkinEntity> localSkinEntities) {
                                   for (LocalSkinEntity newMap : localSkinEntities) {
                                       for (LocalSkinEntity oldMap : currentSkins) {
                                           // The null checks matter because scanLocalSkins gives
                                           // the placeholder no path; such an entry is never
                                           // matched, so its selection is not copied.
                                           if (newMap.getPath() != null && oldMap.getPath() != null && newMap.getPath().equals(oldMap.getPath())) {
                                               newMap.setSelected(oldMap.isSelected());
                                               break;
                                           }
                                       }
                                   }
                                   showSkins(localSkinEntities);
                               }

                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   handleError(throwable);
                               }

                               // Left empty, as in loadData: a refresh failure neither changes the
                               // loading state nor shows a message.
                               public void handleError(Throwable e) {

                               }
                });
    }

    private void showSkins(List<LocalSkinEntity> localSkinEntities) {
        // A size of one means only the placeholder is present. For example, an empty skinDir
        // yields [placeholder], so loading stays on and no list is shown.
        if (localSkinEntities.size() == 0 || localSkinEntities.size() == 1) {
            view.setLoading(true);
        }else{
            view.showLocalSkins(localSkinEntities);
            view.setLoading(false);
        }
    }

    private Observable<List<LocalSkinEntity>> createLoadObservable() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSkinEntity>>() {
            @Override
            public void call(Subscriber<? super List<LocalSkinEntity>> subscriber) {
                handleSubscribe(subscriber);
            }

            public void handleSubscribe(Subscriber<? super List<LocalSkinEntity>> subscriber) {
                // Only onNext is emitted; an exception thrown by the scan goes to the empty error
                // action.
                subscriber.onNext(scanLocalSkins());
            }

        });
    }

    private List<LocalSkinEntity> scanLocalSkins() {
        List<LocalSkinEntity> list = new ArrayList<>();
        // placeholder entry without a skin file
        list.add(new LocalSkinEntity());
        File files = new File(StoragePaths.Dirs.skinDir);
        File[] listFiles = files.listFiles();
        // listFiles gives null when skinDir is missing or is not a directory; using an empty array
        // instead lets the scan return just the placeholder.
        if (listFiles == null) listFiles = new File[0];
        for (File skinFolder : listFiles) {
            // One query per folder, matching the folder's name against the stored path column.
            SkinEntity skin = new Select().from(SkinEntity.class).where(SkinEntityProperties.path.eq(skinFolder.getName())).querySingle();
            LocalSkinEntity entity = new LocalSkinEntity();

            // For an unknown folder, PathUtils derives the title from the path, and the entry is
            // flagged local.
            if (skin == null) {
                String name = PathUtils.getNameFromPath(skinFolder.getPath());
                entity.setTitle(name);
                entity.setLocalSkin(true);
            } else {
                entity.setId(skin.getId());
                entity.setTitle(skin.getTitle());
                entity.setLocalSkin(false);
                entity.setSkinFront(skin.getSkinFront());
                entity.setDescription(skin.getDescription());
                entity.setCateTitle(skin.getCateTitle());
                entity.setCateColor(skin.getCateColor());
                entity.setAuthor(skin.getAuthor());
                entity.setAmount(skin.getAmount());
                entity.setDoubleDeck(skin.getDoubleDeck());
            }
            // The full folder path is what refreshData compares to keep selections.
            entity.setPath(skinFolder.getPath());
            entity.setLastModifest(skinFolder.lastModified());
            list.add(entity);
        }
        // The placeholder gets no modified time here, so its final position depends on
        // LastModifiedComparator.
        Collections.sort(list, new LastModifiedComparator());
        return list;
    }
}
