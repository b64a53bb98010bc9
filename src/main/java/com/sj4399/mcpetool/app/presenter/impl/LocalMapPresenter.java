/*
 * Scans the worlds that McWorldManager reports, looks each one up among the stored MapEntity
 * records, and hands the sorted result to a LocalMapView. loadData and refreshData both subscribe
 * to createLoadObservable, which runs scanLocalMaps on an io thread and delivers the list on the
 * main thread. refreshData also copies the selected flag from the currently shown entries onto
 * rescanned entries with the same path, so a rescan keeps what the user had picked. An empty
 * result or a failed scan leaves the view in its loading state and shows no list.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.app.analytics.LastModifiedComparator;
import com.sj4399.mcpetool.app.contract.ListContract;
import com.sj4399.mcpetool.app.view.LocalMapView;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntityProperties;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalMapPresenter implements ListContract<LocalMapEntity> {

    LocalMapView view;

    public LocalMapPresenter(LocalMapView view) {
        this.view = view;
    }

    /**
     * Initial load: no selection is carried over, and showContent is not called here.
     */
    @Override
    public void loadData() {
        createLoadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalMapEntity>>() {
                               @Override
                               public void call(List<LocalMapEntity> localMapEntities) {
                                   handleMaps(localMapEntities);
                               }

                               public void handleMaps(List<LocalMapEntity> localMapEntities) {
                                   // When there are zero worlds, setLoading(true) is called and
                                   // showList is skipped.
                                   if (localMapEntities.size() == 0) {
                                       view.setLoading(true);
                                   }else {
                                       view.showList(localMapEntities);
                                       view.setLoading(false);
                                   }
                               }

                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   handleError(throwable);
                               }

                               public void handleError(Throwable e) {
                                   e.printStackTrace();
                                   // A scan failure is only printed; the view is put back into the
                                   // loading state.
                                   view.setLoading(true);
                               }
                });
    }

    @Override
    public void refreshData(final List<LocalMapEntity> currentMaps) {
        createLoadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LocalMapEntity>>() {
                               @Override
                               public void call(List<LocalMapEntity> localMapEntities) {
                                   handleMaps(localMapEntities);
                               }

                               public void handleMaps(List<LocalMapEntity> localMapEntities) {
                                   // The nested scan compares each new entry with the old ones,
                                   // and the first old entry with an equal path wins. For example,
                                   // old [A selected, B] and new [B, A, C] give A selected, B
                                   // unselected, and C untouched.
                                   for (LocalMapEntity newMap : localMapEntities) {
                                       for (LocalMapEntity oldMap : currentMaps) {
                                           if (newMap.getPath().equals(oldMap.getPath())) {
                                               newMap.setSelected(oldMap.isSelected());
                                               break;
                                           }
                                       }
                                   }
                                   if (localMapEntities.size() == 0) {
                                       view.setLoading(true);
                                   }else {
                                       view.showList(localMapEntities);
                                       view.setLoading(false);
                                   }
                                   // Unlike loadData, a successful refresh always ends with
                                   // showContent, even when the list is empty.
                                   view.showContent();
                               }

                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   handleError(throwable);
                               }

                               public void handleError(Throwable e) {
                                   e.printStackTrace();
                                   view.setLoading(true);
                               }
                });
    }

    /**
     * Each subscription runs the scan again, so every load and every refresh reads a fresh list.
     */
    private Observable<List<LocalMapEntity>> createLoadObservable() {
        return Observable.create(new Observable.OnSubscribe<List<LocalMapEntity>>() {
            @Override
            public void call(Subscriber<? super List<LocalMapEntity>> subscriber) {
                handleSubscribe(subscriber);
            }

            // Only onNext is called here; an exception thrown by scanLocalMaps reaches the
            // subscriber's error action instead.
            public void handleSubscribe(Subscriber<? super List<LocalMapEntity>> subscriber) {
                subscriber.onNext(scanLocalMaps());
            }

        });
    }

    private List<LocalMapEntity> scanLocalMaps() {
        List<LocalMapEntity> list = new ArrayList<>();
        McWorldManager.getInstance().reload();
        for (McWorldItem item : McWorldManager.getInstance().getWorldItems()) {
            String id = item.getId();
            // One database query per world. A MapEntity whose id equals the world's id marks the
            // entry as non-local and supplies its display fields.
            MapEntity map = new Select().from(MapEntity.class).where(MapEntityProperties.idColumn.eq(id)).querySingle();
            LocalMapEntity entity = new LocalMapEntity();
            entity.setTitle(item.getTrueName());
            // With no stored record, the entry is flagged local and gets only its title, path and
            // folder time.
            if (map == null) {
                entity.setLocalMap(true);
            } else {
                entity.setLocalMap(false);
                entity.setId(map.getId());
                entity.setIcon(map.getIcon());
                entity.setAmount(map.getAmount());
                entity.setAuthor(map.getAuthor());
                entity.setCateTitle(map.getCateTitle());
                entity.setCateColor(map.getCateColor());
                entity.setSize(map.getSize());
            }
            // The path is the key that refreshData matches on to carry the selection over.
            entity.setPath(item.getFolder().getPath());
            entity.setLastModifest(item.getFolder().lastModified());
            list.add(entity);
        }
        // The order comes entirely from LastModifiedComparator, using the folder modification
        // times set above.
        Collections.sort(list, new LastModifiedComparator());
        return list;
    }
}
