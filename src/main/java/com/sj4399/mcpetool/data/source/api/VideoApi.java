package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 视频相关接口
 */
public interface VideoApi {

    /**
     * 获取video首页数据
     *
     * @param page 页码
     * @return VideoHomeEntity
     */
    @GET("video/video/home/p/{page}")
    Observable<ResponseEntity<VideoHomeEntity>> getVideoHome(@Path("page") int page);

    /**
     * 获取video 分类标签
     *
     * @return 分类标签
     */
    @GET("video/video/category")
    Observable<ResponseEntity<CategoryListEntity>> getVideoCategories();

    /**
     * 获取video 列表
     *
     * @param filter 分类类型
     * @param id     分类id
     * @param page   页码
     * @return VideoListEntity
     */
    @GET("video/video/list/type/{type}/id/{id}/p/{page}")
    Observable<ResponseEntity<VideoListEntity>> getVideoList(@Path("type") String filter, @Path("id") String id, @Path("page") int page);

    /**
     * 获取video 详情
     *
     * @param id 视频id
     * @return VideoEntity
     */
    @GET("video/video/detail/id/{id}")
    Observable<ResponseEntity<VideoEntity>> getVideoDetail(@Path("id") String id);

}
