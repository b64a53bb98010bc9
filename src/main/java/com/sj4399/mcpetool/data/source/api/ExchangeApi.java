/*
 * Declares Retrofit endpoints for coin goods, income and exchange history, the user's info and
 * coin exchange, each wrapping its body in ResponseEntity.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.PropertyEntity;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 游戏币模块接口
 */
public interface ExchangeApi {

    @GET("user/coin/goodsList")
    Observable<ResponseEntity<ExchangeGoodsListEntity>> getExchangeGoods();

    /**
     * Shares its path with getExchangeHistory; the type segment picks the history kind, so callers
     * must pass a type whose response fits IncomeListEntity.
     */
    @GET("user/coin/history/type/{type}/p/{page}")
    Observable<ResponseEntity<IncomeListEntity>> getIncomeHistory(@Path("type") int type, @Path("page") int page);

    /**
     * The body is parsed as a flat String-to-String map rather than a typed entity.
     */
    @GET("user/user/myInfo")
    Observable<ResponseEntity<Map<String, String>>> getUserInfo();

    /**
     * Same path as getIncomeHistory, but the body is parsed as ExchangeListEntity instead.
     */
    @GET("user/coin/history/type/{type}/p/{page}")
    Observable<ResponseEntity<ExchangeListEntity>> getExchangeHistory(@Path("type") int type, @Path("page") int page);


    /**
     * 游戏币兑换
     */
    @FormUrlEncoded
    @POST("user/coin/change")
    Observable<ResponseEntity<PropertyEntity>> changeCoin(@FieldMap Map<String, String> options);


}
