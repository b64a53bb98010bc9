package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @desc: 服务器api
 */
public interface ServerApi {

    /**
     * 首页列表
     */
    @GET("server/server/home/p/{page}")
    Observable<ResponseEntity<ServerHomeEntity>> loadServerHome(@Path("page") int page);

    /**
     * 服务器详情
     */
    @GET("server/server/detail/id/{id}")
    Observable<ResponseEntity<ServerEntity>> loadServerDetail(@Path("id") String id);

}
