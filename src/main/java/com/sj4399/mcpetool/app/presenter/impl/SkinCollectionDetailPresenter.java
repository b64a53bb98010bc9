/*
 * Loads one skin collection by id and shows it in a HotItemsCallback view as a single list. The
 * first item is a header and the remaining items are the collection's entries. The request runs on
 * an IO thread and results are delivered on the main thread. Only code 10000 builds the list.
 * Other codes show the response message, and a thrown error shows the network-error state.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.SkinCollectionsDetailContract;
import com.sj4399.mcpetool.app.view.HotItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinCollectHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SkinCollectionDetailPresenter implements SkinCollectionsDetailContract {
    /**
     * Assigned in the constructor; every callback writes to it.
     */
    HotItemsCallback view;


    public SkinCollectionDetailPresenter(HotItemsCallback voiewView) {
        this.view = voiewView;
    }

    @Override
    public void loadCollectionDetail(String skinId) {
        view.showLoading();
        ApiProvider.getConfigApi().getSkinCollectionDetail(skinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SkinColletionDetailEntity>>() {
                    @Override
                    public void call(ResponseEntity<SkinColletionDetailEntity> skinColletionDetailEntityResponse) {
                        if (skinColletionDetailEntityResponse.getCode() == 10000) {
                            // Content is switched on before the list is built and set.
                            view.showContent();
                            SkinColletionDetailEntity skinColletionDetailEntity = skinColletionDetailEntityResponse.getData();
                            List<DisplayItem> displayItemList = new ArrayList<>();
                            // The header copies id, icon, title and description from the detail
                            // entity. This lets the collection summary travel as an ordinary
                            // display item ahead of the entries.
                            SkinCollectHeaderEntity headerEntity = new SkinCollectHeaderEntity();
                            headerEntity.setId(skinColletionDetailEntity.getId());
                            headerEntity.setIcon(skinColletionDetailEntity.getIcon());
                            headerEntity.setTitle(skinColletionDetailEntity.getTitle());
                            headerEntity.setDescription(skinColletionDetailEntity.getDescription());
                            // Adding the header first fixes it at index 0, and the entries follow
                            // in response order. A collection with 4 skins therefore gives a
                            // 5-item list.
                            displayItemList.add(headerEntity);
                            displayItemList.addAll(skinColletionDetailEntity.getList());
                            // setData replaces the view's list. No paging happens here; the whole
                            // collection arrives in one response.
                            view.setData(displayItemList);
                        } else {
                            view.showError(skinColletionDetailEntityResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetworkError();
                    }
                });
    }

}
