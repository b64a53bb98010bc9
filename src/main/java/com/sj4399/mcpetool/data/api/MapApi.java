/*
 * Declares the map section calls: categories, a per-category home, filtered search pages,
 * collection detail, collected maps, a single map detail and hot maps. Each wraps its entity in
 * ResponseEntity and emits it through an RxJava Observable.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public interface MapApi {

    Observable<ResponseEntity<CategoryListEntity>> getMapCategories();

    Observable<ResponseEntity<MapHomeEntity>> getMapHome(int category);

    /**
     * Same parameter shape as JsApi.getCategoryList: an enum category, a mainVersion string and a
     * page.
     */
    Observable<ResponseEntity<MapListEntity>>
    searchMaps(ResourceCategoryEnum category, String mainVersion, int page);

    /**
     * This call and getMapDetail both take a String mapId but emit different entities.
     */
    Observable<ResponseEntity<MapCollectDetailEntity>> getMapCollectDetail(String mapId);

    Observable<ResponseEntity<MapCollectionsListEntity>> getCollectedMaps(int page);

    Observable<ResponseEntity<MapEntity>> getMapDetail(String mapId);

    Observable<ResponseEntity<MapListEntity>> getHotMaps(int page);
}
