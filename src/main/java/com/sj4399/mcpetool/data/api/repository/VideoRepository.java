/*
 * Implements VideoApi by forwarding each call to the video service on the cached service2 client.
 * The video home is paged, and categories and details are passed through directly. getVideoList
 * turns the category enum into its wire value through getType before the request, so callers never
 * pass raw type values.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.api.VideoApi;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

/**
 * 视频api
 *
 */

public class VideoRepository implements VideoApi {
    /**
     * createService uses the cached OkHttp client, so video responses go through CacheInterceptor
     * and the shared disk cache.
     */
    com.sj4399.mcpetool.data.source.api.VideoApi api = ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.VideoApi.class);

    @Override
    public Observable<ResponseEntity<VideoHomeEntity>> getVideoHome(int page) {
        return api.getVideoHome(page);
    }

    @Override
    public Observable<ResponseEntity<CategoryListEntity>> getCategories() {
        return api.getVideoCategories();
    }

    @Override
    public Observable<ResponseEntity<VideoListEntity>> getVideoList(ResourceCategoryEnum category, String gamekey, int page) {
        // A null category throws NullPointerException here, before any request is sent.
        return api.getVideoList(category.getType(), gamekey, page);
    }

    @Override
    public Observable<ResponseEntity<VideoEntity>> getVideoDetail(String id) {
        return api.getVideoDetail(id);
    }
}
