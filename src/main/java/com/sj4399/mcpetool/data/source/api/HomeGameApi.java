package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.HomeGameEntity;
import com.sj4399.mcpetool.data.source.entities.base.DataResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

/**
 * Fetches the list of home games.
 */
public interface HomeGameApi {

    /**
     * This header allows a client response cache to reuse the result for 3600 seconds (one hour).
     */
    @Headers("Cache-Control: max-age=3600")
    @GET("home/game/list")
    Observable<DataResponse<HomeGameEntity>> getHomeGames();

}
