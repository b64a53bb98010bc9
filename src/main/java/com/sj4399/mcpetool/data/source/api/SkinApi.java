package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @desc:皮肤沙盒api
 */
public interface SkinApi {

    /**
     * 皮肤沙盒分类
     */
    @GET("skin/skin/category")
    Observable<ResponseEntity<CategoryListEntity>> loadSkinCategories();

    /**
     * 皮肤沙盒首页
     */
    @GET("skin/skin/home/p/{page}")
    Observable<ResponseEntity<SkinHomeEntity>> loadSkinHome(@Path("page") int page);

    /**
     * 皮肤沙盒详情
     */
    @GET("skin/skin/detail/id/{id}")
    Observable<ResponseEntity<SkinEntity>> loadSkinDetail(@Path("id") String id);


    /**
     * 皮肤沙盒分类高级筛选列表
     */
    @GET("skin/skin/list/type/{type}/id/{id}/p/{page}")
    Observable<ResponseEntity<SkinListEntity>> loadSkinList(@Path("type") String type,
                                                            @Path("id") String id,
                                                            @Path("page") int page);


    /**
     * 皮肤沙盒合辑列表
     */
    @GET("skin/skin/collectionList/p/{page}")
    Observable<ResponseEntity<SkinCollectionsListEntity>> loadSkinCollections(@Path("page") int page);

    /**
     * 皮肤沙盒合辑详情
     */
    @GET("skin/skin/collection/id/{id}")
    Observable<ResponseEntity<SkinColletionDetailEntity>> loadSkinCollectionDetail(@Path("id") String id);

    /**
     * 皮肤沙盒排行榜（热门皮肤）
     */
    @GET("skin/skin/list/type/ranking/p/{page}")
    Observable<ResponseEntity<SkinListEntity>> loadRankingSkins(@Path("page") int page);

}
