/*
 * Adds or removes a resource in the signed-in user's favorites. updateFavorite reads the current
 * user from LoginServiceProvider. With no user, it starts the login flow with the given context
 * and sends nothing. Otherwise it posts userId, type, typeIds and op as a multipart form on the io
 * scheduler and handles the answer on the main thread. Code 10000 passes op back to the view so it
 * can show the new state; other codes and thrown errors are only logged.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import android.content.Context;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.DescriptionContract;
import com.sj4399.mcpetool.app.view.ErrorToastView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏功能接口实现
 */

public class ResourceFavoritePresenter implements DescriptionContract{
  private ErrorToastView view;
	public ResourceFavoritePresenter(ErrorToastView view){
		this.view = view;
	}
	
	/**
	 * The parameters are final because the anonymous response callback still reads op, type and
	 * typeIds after the request has returned.
	 */
	@Override
	public void updateFavorite(final Context context,final String type, final String typeIds, final String op) {

        UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
        MultipartBody.Builder builder = new MultipartBody.Builder();

        if (user != null) {
			builder.addFormDataPart("userId", user.getUserId());
			builder.addFormDataPart("type", type);
			builder.addFormDataPart("typeIds", typeIds);
			builder.addFormDataPart("op", op);
			// Sets the content type to multipart/form-data; without this, OkHttp's builder
			// defaults to multipart/mixed.
			builder.setType(MultipartBody.FORM);

			ApiProvider.getResourceListApi()
					.updateFavorite(builder.build())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<ResponseEntity<ResourceEntity>>() {
                         @Override
                         public void call(ResponseEntity<ResourceEntity> resourceEntityResponseEntity) {
                             onResponse(resourceEntityResponseEntity);
                         }

                         public void onResponse(ResponseEntity<ResourceEntity> response) {
							if(response.getCode() == 10000){
								view.onCollectStatusChanged(op);
							} else {
								LogUtils.error("ResourceDetailFavoritePresenterImpl", "updateFavorite code " + response.getCode());
							}
							// Only op "1" stores the item locally, and this runs whatever code the
							// server returned. Types "1", "2" and "3" (maps, skins and plugins, as the
							// detail screens send them) go to the map, skin and plugin pings; other
							// types store nothing.
							if(op.equals("1")){
								if(type.equals("1")){
									ApiProvider.getDressupApi().saveMapFavorite(typeIds);
								} else if(type.equals("2")){
									ApiProvider.getDressupApi().saveSkinFavorite(typeIds);
								} else if(type.equals("3")){
									ApiProvider.getDressupApi().saveSeedFavorite(typeIds);
								}
							}
							
						}
					}, new Action1<Throwable>() {
                         @Override
                         public void call(Throwable throwable) {
                             onError(throwable);
                         }

                         public void onError(Throwable e) {
								LogUtils.error("ResourceDetailFavoritePresenterImpl", e.getMessage());

						}
					});
		} else {

			// Only the login is started here; the favorite update is not retried after the user
			// signs in, so the caller has to call updateFavorite again.
			LoginServiceProvider.getInstance().login(context);

		}

	}

}
