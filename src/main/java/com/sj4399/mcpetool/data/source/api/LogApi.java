package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @des:日志打点api
 */
public interface LogApi {

    //游戏地图打点
    @GET("log.js")
    Observable<ResponseEntity> logMap(@Query("map") String map, @Query("type") String type);

    //游戏推荐打点
    @GET("log.js")
    Observable<ResponseEntity> logGameRecommend(@Query("game_recommend") String game_recommend, @Query("type") String type, @Query("m_code") String m_code);

    //皮肤打点
    @GET("log.js")
    Observable<ResponseEntity> logSkin(@Query("skin") String skin, @Query("type") String type);

    //插件打点
    @GET("log.js")
    Observable<ResponseEntity> logPlugin(@Query("plugin") String plugin, @Query("type") String type);

    //视频打点
    @GET("log.js")
    Observable<ResponseEntity> logVideo(@Query("video") String video, @Query("type") String type);
}
