/*
 * Declares two Retrofit calls: one loads the splash ad entry, and the other downloads any address
 * as a raw body.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

/**
 * @desc:闪屏页广告
 */
public interface SplashApi {

    @GET("home/ad/splash")
    Observable<ResponseEntity<SplashEntity>> loadSplashAd();

    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);
}
