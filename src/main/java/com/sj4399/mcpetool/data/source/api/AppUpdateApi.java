/*
 * Declares one Retrofit GET that asks the server whether a newer app build exists. It returns the
 * answer as an RxJava Observable of the shared response envelope, carrying an AppUpdateEntity.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @desc:app更新接口
 */
public interface AppUpdateApi {

    /**
     * All three values fill path segments, so a versionCode of 42 puts /versionCode/42 at the end
     * of the URL.
     */
    @GET("setting/apk/update/channel/{channel}/packageName/{packageName}/versionCode/{versionCode}")
    Observable<ResponseEntity<AppUpdateEntity>> checkUpdate(@Path("channel") String channel,
                                                            @Path("packageName") String packageName,
                                                            @Path("versionCode") int versionCode);
}
