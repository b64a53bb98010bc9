/*
 * Implements ResourceListApi for favorites: map, skin and Js lists are fetched from FavoriteApi,
 * each with its own type number, and favorite settings are saved as a multipart body. All calls go
 * through the uncached v2 client and return the service Observables unchanged.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ResourceListApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.FavoriteApi;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

/**
 * 收藏api
 *
 */

public class WorkshopRepository implements ResourceListApi {
    /**
     * Type numbers sent with each favorite list; the fields are public and mutable, so changing
     * one redirects that list's requests.
     */
    public int mapType = 1;
    public int skinType = 2;
    public int jsType = 3;
    FavoriteApi api = ServiceFactory.createV2Service(FavoriteApi.class);

    @Override
    public Observable<ResponseEntity<MapListEntity>> getMapList(int page) {
        return api.getFavoriteMaps(mapType, page);
    }

    @Override
    public Observable<ResponseEntity<SkinListEntity>> getSkinList(int page) {
        return api.getFavoriteSkins(skinType, page);
    }

    @Override
    public Observable<ResponseEntity<JsListEntity>> getJsList(int page) {
        return api.getFavoriteJsList(jsType, page);
    }

    @Override
    public Observable<ResponseEntity<ResourceEntity>> updateFavorite(
            okhttp3.MultipartBody imageFile
    ) {
        // The multipart body is forwarded unchanged; building its parts is left to the caller.
        return api.saveFavoriteSetting(imageFile);
    }
}
