/*
 * Asks the server for the current user's relation to a given user and reports the outcome to a
 * MessageView. The request runs on the RxJava io scheduler and its result is delivered on the
 * Android main thread, so every view call happens on the UI thread. Code 20023 signs the user out
 * and then closes the screen with the server's message, code 10000 passes the relation to the
 * view, and any other code or a thrown error is only logged.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.StatsPresenter;
import com.sj4399.mcpetool.app.view.MessageView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CheckRelationPresenter implements StatsPresenter {
  /**
   * Set once by the constructor and still called when a late response arrives.
   */
  MessageView view;

  public CheckRelationPresenter(MessageView view) {
    this.view = view;
  }

  @Override
  public void checkRelation(String userId) {
    ApiProvider.getResourceDetailApi()
        .checkRelation(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ResponseEntity<FansEntity>>() {
          @Override
          public void call(ResponseEntity<FansEntity> fansEntity) {
            onResponse(fansEntity);
          }

          public void onResponse(ResponseEntity<FansEntity> response) {
            if (response.getCode() == 20023) {
              LoginServiceProvider.getInstance().logout();
              view.showMessageAndFinish(response.getMessage());
            } else if (response.getCode() == 10000) {
              // Only code 10000 reads getData(), so the payload is never touched for other codes.
              view.showWarning(response.getData().getRelation());
            } else {
              LogUtils.error("CheckRelationPresenterImpl", response.toString());
            }

          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            onError(throwable);
          }

          public void onError(Throwable e) {
            LogUtils.error("CheckRelationPresenterImpl", e.getMessage());
          }
        });
  }
}
