package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.CoinChannelEntity;
import com.sj4399.mcpetool.data.source.entities.base.DataResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 游戏币通道模块接口
 */
public interface CoinChannelApi {

    /**
     * The channel string is placed in the path. The response holds the coin channel data.
     */
    @GET("user/coin/channels/channel/{channel}")
    Observable<DataResponse<CoinChannelEntity>> getCoinChannel(@Path("channel") String channel);
}
