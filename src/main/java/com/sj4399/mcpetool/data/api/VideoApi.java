/*
 * Declares the video section calls: categories, a per-category home, a sorted list page and a
 * detail by id, all wrapped in ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public interface VideoApi {
    Observable<ResponseEntity<CategoryListEntity>> getCategories();

    Observable<ResponseEntity<VideoHomeEntity>> getVideoHome(int category);

    /**
     * Takes an enum category and a sort string, where JsApi and MapApi take a mainVersion string
     * in that position.
     */
    Observable<ResponseEntity<VideoListEntity>> getVideoList(ResourceCategoryEnum category, String sort, int page);

    Observable<ResponseEntity<VideoEntity>> getVideoDetail(String id);
}
