package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowableEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 游戏推荐模块
 */
public interface GameRecommendApi {

    /**
     * 官方游戏推荐列表
     *
     * @param page 页码
     * @return 游戏列表
     */
    @GET("setting/game/recommend/p/{page}")
    Observable<ResponseEntity<GamesRecommendListEntity>> getRecommendGames(@Path("page") int page);


    /**
     * 渠道是否有推荐游戏
     *
     * @param channel 渠道
     * @return 是否有推荐游戏
     */
    @GET("setting/game/isRecommend/channel/{channel}")
    Observable<ShowableEntity> isGameRecommended(@Path("channel") String channel);
}
