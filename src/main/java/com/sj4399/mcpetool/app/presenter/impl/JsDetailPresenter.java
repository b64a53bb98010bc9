/*
 * Fetches one script's detail by id and shows it on a ValueView once the server returns code
 * 10000.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.view.ValueView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JsDetailPresenter extends GenericPresenter<ResourceEntity> {

    public JsDetailPresenter(ValueView<ResourceEntity> view) {
        super(view);
    }

    /**
     * Any other response code leaves the view unchanged. Errors reach the second Action1, whose
     * handler does nothing. Supplying that action keeps RxJava from raising its not-implemented
     * error when the request fails.
     */
    @Override
    public void loadDetail(String id) {
        ApiProvider.getJsApi().getJsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   onResponse((ResponseEntity<JsNormalEntity>) o);
                               }

                               public void onResponse(ResponseEntity<JsNormalEntity> res) {
                                   if (res.getCode() == 10000) {
                                       view.showValue(res.getData());
                                   }

                               }
                           }


                        , new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {

                    }

                });

    }
}
