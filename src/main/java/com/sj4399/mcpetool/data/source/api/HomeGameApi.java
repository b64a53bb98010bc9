/*
 * Declares one Retrofit GET for home game banners.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.BannerListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface HomeGameApi {

    /**
     * Adds a Cache-Control request header with max-age 3600 seconds, one hour.
     */
    @Headers("Cache-Control: max-age=3600")
    @GET("home/game/list")
    Observable<ResponseEntity<BannerListEntity>> getHomeGames();

}
