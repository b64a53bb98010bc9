package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 皮肤装扮相关接口
 */
public interface DecorationApi {

    /**
     * 获得装扮列表
     *
     * @param page 页码
     * @return 装扮列表
     */
    @GET("shop/decoration/list/p/{page}")
    Observable<ResponseEntity<DressupPortraitListEntity>> getDecorationList(@Path("page") int page);

    /**
     * 获得私人装扮列表
     *
     * @return 私人装扮列表
     */
    @GET("shop/decoration/mine")
    Observable<ResponseEntity<DressupPortraitListEntity>> getMyDecoration();

    /**
     * 获得当前装扮
     *
     * @param userId 用户Id
     * @return 当前装扮
     */
    @GET("shop/decoration/current/userId/{userId}")
    Observable<ResponseEntity<DressupPortraitEntity>> getCurrentDecoration(@Path("userId") String userId);

    /**
     * 兑换装扮
     *
     * @param decorationId 装扮Id
     * @return 兑换结果
     */
    @GET("shop/decoration/exchange/decorationId/{decorationId}")
    Observable<ResponseEntity<Object>> exchangeDecoration(@Path("decorationId") int decorationId);

    /**
     * 使用装扮
     *
     * @param decorationId 装扮Id
     * @return 使用结果
     */
    @GET("shop/decoration/use/decorationId/{decorationId}")
    Observable<ResponseEntity<Object>> useDecoration(@Path("decorationId") int decorationId);

}
