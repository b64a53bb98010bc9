/*
 * Declares Retrofit GET endpoints for map home, categories, filtered and ranked lists, details,
 * collections and collection details; every argument is a URL path segment and every body is
 * wrapped in ResponseEntity.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 地图模块接口
 */
public interface MapApi {

    @GET("map/map/home/p/{page}")
    Observable<ResponseEntity<MapHomeEntity>> getMapHome(@Path("page") int page);

    @GET("map/map/category")
    Observable<ResponseEntity<CategoryListEntity>> getMapCategories();

    /**
     * For example type "x", id "5", page 1 gives map/map/list/type/x/id/5/p/1; each path value is
     * URL-encoded before it is inserted.
     */
    @GET("map/map/list/type/{type}/id/{id}/p/{page}")
    Observable<ResponseEntity<MapListEntity>> getMapList(@Path("type") String type, @Path("id") String id, @Path("page") int page);

    /**
     * Same list path with the type segment fixed to ranking and no id segment, so only the page
     * varies.
     */
    @GET("map/map/list/type/ranking/p/{page}")
    Observable<ResponseEntity<MapListEntity>> getMapRanking(@Path("page") int page);

    @GET("map/map/detail/id/{id}")
    Observable<ResponseEntity<MapEntity>> getMapDetail(@Path("id") String id);

    @GET("map/map/collectionList/p/{page}")
    Observable<ResponseEntity<MapCollectionsListEntity>> getMapCollections(@Path("page") int page);

    @GET("map/map/collection/id/{id}")
    Observable<ResponseEntity<MapCollectDetailEntity>> getMapCollectionDetail(@Path("id") String id);
}
