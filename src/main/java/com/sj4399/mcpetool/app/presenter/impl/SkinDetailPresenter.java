/*
 * Fetches one skin's detail by id on an IO thread and passes the SkinEntity data to a ValueView
 * bound to ResourceEntity on the main thread.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SkinDetailPresenter extends GenericPresenter<ResourceEntity> {

    public SkinDetailPresenter(ValueView<ResourceEntity> detailView) {
        super(detailView);
    }

    @Override
    public void loadDetail(String skinId) {
        ApiProvider.getConfigApi().getSkinDetail(skinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<SkinEntity>>() {
                    @Override
                    public void call(ResponseEntity<SkinEntity> skinEntityResponse) {
                        // Any other code leaves the view unchanged.
                        if (skinEntityResponse.getCode() == 10000) {
                            SkinEntity skinEntity = skinEntityResponse.getData();
                            // SkinEntity is accepted here because it is assignable to
                            // ResourceEntity, the type the view is bound to.
                            view.showValue(skinEntity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
