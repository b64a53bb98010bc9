/*
 * Serves map resources through a map service made by createV2Service: paged home and ranking
 * feeds, the category list and filtered lists, collections and their details, and single map
 * details. Each method forwards its arguments and returns the service Observable unchanged. There
 * is no mapping, caching or error handling here.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.MapApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

public class MapResourceApi implements MapApi {

    com.sj4399.mcpetool.data.source.api.MapApi mapService =
            ServiceFactory.createV2Service(com.sj4399.mcpetool.data.source.api.MapApi.class);

    @Override
    public Observable<ResponseEntity<MapHomeEntity>> getMapHome(int mPage) {
        return mapService.getMapHome(mPage);
    }

    @Override
    public Observable<ResponseEntity<MapListEntity>> searchMaps(ResourceCategoryEnum module, String sort, int mPage) {
        // The enum's getType value is what goes on the wire. A null module throws a
        // NullPointerException before any request.
        return mapService.getMapList(module.getType(), sort, mPage);
    }

    @Override
    public Observable<ResponseEntity<CategoryListEntity>> getMapCategories() {
        return mapService.getMapCategories();
    }

    @Override
    public Observable<ResponseEntity<MapCollectionsListEntity>> getCollectedMaps(int ptag) {
        // ptag is forwarded as is to getMapCollections.
        return mapService.getMapCollections(ptag);
    }

    @Override
    public Observable<ResponseEntity<MapCollectDetailEntity>> getMapCollectDetail(String id) {
        return mapService.getMapCollectionDetail(id);
    }

    @Override
    public Observable<ResponseEntity<MapEntity>> getMapDetail(String id) {
        return mapService.getMapDetail(id);
    }

    @Override
    public Observable<ResponseEntity<MapListEntity>> getHotMaps(int mPage) {
        // Reads the ranking endpoint, paged by mPage.
        return mapService.getMapRanking(mPage);
    }
}
