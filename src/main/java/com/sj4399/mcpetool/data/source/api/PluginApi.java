/*
 * Declares Retrofit GET endpoints for plugin home pages, categories, filtered and ranked lists and
 * details, following MapApi's path layout under plugin/plugin.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 动态库相关接口
 */
public interface PluginApi {

    @GET("plugin/plugin/home/p/{page}")
    Observable<ResponseEntity<JsHomeEntity>> getPluginHome(@Path("page") int page);

    @GET("plugin/plugin/category")
    Observable<ResponseEntity<CategoryListEntity>> getPluginCategories();

    /**
     * Results share JsListEntity with getPluginRanking; the three values fill the path in order.
     */
    @GET("plugin/plugin/list/type/{type}/id/{id}/p/{page}")
    Observable<ResponseEntity<JsListEntity>> getPluginList(@Path("type") String type, @Path("id") String id, @Path("page") int page);

    @GET("plugin/plugin/detail/id/{id}")
    Observable<ResponseEntity<JsNormalEntity>> getPluginDetail(@Path("id") String id);

    /**
     * Uses the list path with the type segment fixed to ranking and no id segment.
     */
    @GET("plugin/plugin/list/type/ranking/p/{page}")
    Observable<ResponseEntity<JsListEntity>> getPluginRanking(@Path("page") int page);

}
