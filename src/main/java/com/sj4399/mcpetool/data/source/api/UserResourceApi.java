package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @desc: 用户资源相关api
 */
public interface UserResourceApi {

    /**
     * 提交地图、皮肤、插件的config
     */
    @GET("user/resource/config/type/{type}")
    Observable<ResponseEntity<SubmissionConfigsEntity>> loadResourceConfig(@Path("type") String resourceType);

    /**
     * 我上传的地图
     */
    @GET("user/user/resource/userId/{userId}/type/1/p/{page}")
    Observable<ResponseEntity<MapListEntity>> loadUserMaps(@Path("userId") String userId, @Path("page") int page);

    /**
     * 我上传的皮肤
     */
    @GET("user/user/resource/userId/{userId}/type/2/p/{page}")
    Observable<ResponseEntity<SkinListEntity>> loadUserSkins(@Path("userId") String userId, @Path("page") int page);

    /**
     * 我上传的js
     */
    @GET("user/user/resource/userId/{userId}/type/3/p/{page}")
    Observable<ResponseEntity<JsListEntity>> loadUserJsScripts(@Path("userId") String userId, @Path("page") int page);
}
