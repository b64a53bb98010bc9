/*
 * Fetches the offer channels once per loadOfferWall call and drives the view's loading, content
 * and error states from the result. A failure also resets the stored offer-wall flag in
 * NavigationPrefs to false.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.contract.OfferWallContract;
import com.sj4399.mcpetool.app.view.OfferChannelView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfferWallPresenter implements OfferWallContract {

    OfferChannelView view;

    public OfferWallPresenter(OfferChannelView view) {
        this.view = view;
    }

    @Override
    public void loadOfferWall() {
        // The loading state is shown before the request is made; onNext or onError then replaces
        // it.
        view.showLoading();
        ApiProvider.getProfileApi().getOfferChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseEntity<OfferChannelListEntity>>() {
                               @Override
                               public void onCompleted() {

                               }
                               @Override
                               public void onError(Throwable e) {
                                   LogUtils.d("OfferWallPresenter","e+++"+e.getMessage(),e);
                                   // Errors show an empty message and reset the stored flag to
                                   // false; the success path never writes the flag.
                                   view.showError("");
                                   NavigationPrefs.setOfferwallShown(McpeApplication
                                           .getAppContext(), false);

                               }
                               @Override
                               public void onNext(ResponseEntity<OfferChannelListEntity> offerChannelListEntityResponseEntity) {
                                   // Content is shown before the code is checked, so a response
                                   // with a code other than 10000 shows content first and then the
                                   // error.
                                   view.showContent();
                                   LogUtils.i("OfferWallPresenter","e+++"+offerChannelListEntityResponseEntity.getCode());

                                   // Only code 10000 passes the channel list on to the view.
                                   if(offerChannelListEntityResponseEntity.getCode()==10000){
                                       view.showChannels(offerChannelListEntityResponseEntity.getData().getChannels());
                                   }else {
                                       view.showError("");
                                   }

                               }
                           }
                );
    }
}
