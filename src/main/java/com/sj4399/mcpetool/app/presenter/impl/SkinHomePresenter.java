/*
 * Builds the skin home screen as one list. It holds a carousel banner, a newest-skins title with
 * at most five newest skins, then a hot-skins title with all hot skins. The response is mapped to
 * that list inside the Rx chain. Because subscribeOn also applies to the map step, the assembly
 * runs on the IO thread and only the finished list reaches the RecommendItemsCallback view. A
 * non-10000 code becomes a RuntimeException carrying the server message, so it takes the same
 * errorAction path as a failed request.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.SkinBannerEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SkinHomePresenter extends ListPagePresenter<RecommendItemsCallback> implements VideoHomePresenter {

    public SkinHomePresenter(RecommendItemsCallback voiewView) {
        super(voiewView);
    }

    @Override
    protected void loadPage(final int page) {
        // the home feed is always requested from the first page
        ApiProvider.getConfigApi().getSkinHome(0)
                .map(new Func1<ResponseEntity<SkinHomeEntity>, List<DisplayItem>>() {
                    @Override
                    public List<DisplayItem> call(ResponseEntity<SkinHomeEntity> skinHomeEntityResponse) {
                        // Throwing inside map turns a bad code into an error signal, so
                        // errorAction handles it and onPageLoaded never sees it.
                        if (skinHomeEntityResponse.getCode() != 10000) {
                            throw new RuntimeException(skinHomeEntityResponse.getMessage());
                        }
                        SkinHomeEntity skinHomeEntity = skinHomeEntityResponse.getData();
                        // The raw List takes the banner, header and skin objects without generic
                        // checks, and the view receives it as List<DisplayItem>.
                        List items = new ArrayList<>();
                        SkinBannerEntity skinBannerEntity = new SkinBannerEntity();
                        skinBannerEntity.setCarousel(skinHomeEntity.getCarousel());
                        items.add(skinBannerEntity);
                        ResourceTitleHeaderEntity skinNewestTitle = new ResourceTitleHeaderEntity();
                        skinNewestTitle.setTitle(ResourceUtils.getString(R.string.title_skin_newest));
                        items.add(skinNewestTitle);
                        List<SkinEntity> skinNewestList = skinHomeEntity.getNewestSkinList();
                        // subList caps the newest section at five. Eight newest skins add only
                        // items 0 to 4, while three are all added.
                        items.addAll(
                                skinNewestList.size() > 5 ?
                                        skinNewestList.subList(0, 5) : skinNewestList);
                        ResourceTitleHeaderEntity skinHotTitle = new ResourceTitleHeaderEntity();
                        skinHotTitle.setTitle(ResourceUtils.getString(R.string.title_skin_hot));
                        items.add(skinHotTitle);
                        // The hot list is added in full, with no cap.
                        items.addAll(skinHomeEntity.getHotSkinList());
                        return items;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<List<DisplayItem>>() {
                    @Override
                    protected void onPageLoaded(List<DisplayItem> displayItems) {
                        // The whole feed arrives in one response, so content is shown, progress
                        // dismissed and data replaced together.
                        if (displayItems != null) {
                            view.showContent();
                            view.dismissProgress();
                            view.setData(displayItems);
                        }

                    }
                }, errorAction);
    }
}
