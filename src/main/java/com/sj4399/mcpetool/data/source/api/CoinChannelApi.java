/*
 * Declares one Retrofit GET that fetches coin channels for a channel string placed in the URL
 * path, wrapped in ResponseEntity.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 游戏币通道模块接口
 */
public interface CoinChannelApi {

    @GET("user/coin/channels/channel/{channel}")
    Observable<ResponseEntity<OfferChannelListEntity>> getCoinChannel(@Path("channel") String channel);
}
