package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 导航菜单接口
 */
public interface NavMenuApi {

    /**
     * 获取导航菜单
     *
     * @param channel 渠道号
     * @param page    分页页码
     * @return 菜单列表
     */
    @GET("setting/apk/custom2/channel/{channel}/p/{page}")
    Observable<ResponseEntity<NavMenuListEntity>> getNavMenus(@Path("channel") String channel, @Path("page") int page);

}
