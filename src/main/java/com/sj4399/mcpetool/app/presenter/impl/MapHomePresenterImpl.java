/*
 * Builds the map home screen as one flat list of DisplayItem rows: a carousel banner, a newest
 * title header with up to five newest maps, then a hot title header with every hot map. The
 * transform sits in map before the scheduler calls, so both the request and the list building run
 * on the io scheduler. Only the finished list reaches the main thread. A non-success code is
 * turned into an exception inside map, which RxJava delivers as an error to errorAction, so
 * onPageLoaded is never called.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapBannerEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MapHomePresenterImpl extends ListPagePresenter<RecommendItemsCallback> implements VideoHomePresenter {

    public MapHomePresenterImpl(RecommendItemsCallback view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        LogUtils.log("MapListPresenter", "currentpage=" + page);
        ApiProvider.getMapApi().getMapHome(0)
                .map(new Func1<ResponseEntity<MapHomeEntity>, List<DisplayItem>>() {
                    @Override
                    public List<DisplayItem> call(ResponseEntity<MapHomeEntity> movieListEntity) {

                        // Throwing here ends the stream with an error, so no partial list is ever
                        // built from a failed response.
                        if (movieListEntity.getCode() != 10000) {
                            throw new RuntimeException(movieListEntity.getMessage());
                        }

                        MapHomeEntity binderEntity = movieListEntity.getData();
                        List<DisplayItem> displayItems = new ArrayList<>();
                        //加入轮播图
                        MapBannerEntity bannerEntity = new MapBannerEntity();
                        bannerEntity.setCarousel(binderEntity.getCarousel());
                        displayItems.add(bannerEntity);
                        //加入最新地图
                        ResourceTitleHeaderEntity titleHeaderEntity = new ResourceTitleHeaderEntity();
                        titleHeaderEntity.setTitle(ResourceUtils.getString(R.string.title_map_newest));
                        displayItems.add(titleHeaderEntity);
                        List<MapEntity> datas = binderEntity.getNewestMapList();
                        // The newest section is capped at five items. With 8 maps only indexes 0
                        // to 4 are added; with 3 maps all three are added. subList returns a view
                        // of the source list, and addAll copies its elements into displayItems.
                        displayItems.addAll(datas.size() > 5 ? datas.subList(0, 5) : datas);

                        //加入热门地图
                        ResourceTitleHeaderEntity titleHeaderEntity2 = new ResourceTitleHeaderEntity();
                        titleHeaderEntity2.setTitle(ResourceUtils.getString(R.string.title_map_hot));
                        displayItems.add(titleHeaderEntity2);
                        // The hot section has no cap, so its row count follows whatever the server
                        // returns.
                        displayItems.addAll(binderEntity.getHotMapList());

                        return displayItems;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<List<DisplayItem>>() {
                    @Override
                    protected void onPageLoaded(List<DisplayItem> itemEntities) {
                        // A non-null list switches the view to content, ends the progress state
                        // and hands the built rows to setData.
                        if (itemEntities != null) {
                            view.showContent();
                            view.dismissProgress();
                            view.setData(itemEntities);
                        }
                    }
                }, errorAction);
    }

}
