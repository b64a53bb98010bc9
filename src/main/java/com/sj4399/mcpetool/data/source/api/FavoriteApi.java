/*
 * Declares Retrofit endpoints for the user's favorites: three typed list fetches and one multipart
 * save.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 我的收藏接口
 */
public interface FavoriteApi {

    /**
     * All three list methods hit the same path; the type segment chooses which favorites the
     * server returns, so callers must pass the type that matches the entity each method parses
     * (MapListEntity here, SkinListEntity and JsListEntity below).
     */
    @GET("user/favorite/list/type/{type}/p/{page}")
    Observable<ResponseEntity<MapListEntity>> getFavoriteMaps(@Path("type") int type, @Path("page") int page);

    @GET("user/favorite/list/type/{type}/p/{page}")
    Observable<ResponseEntity<SkinListEntity>> getFavoriteSkins(@Path("type") int type, @Path("page") int page);

    @GET("user/favorite/list/type/{type}/p/{page}")
    Observable<ResponseEntity<JsListEntity>> getFavoriteJsList(@Path("type") int type, @Path("page") int page);

    /**
     * The body is sent as a raw okhttp3.MultipartBody, not as form fields.
     */
    @POST("user/favorite/setting")
    Observable<ResponseEntity<ResourceEntity>> saveFavoriteSetting(@Body okhttp3.MultipartBody body);


}
