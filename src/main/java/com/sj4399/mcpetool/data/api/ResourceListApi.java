/*
 * Declares paged list fetches for maps, skins and Js resources plus one multipart call, all
 * returning ResponseEntity values through Observables.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface ResourceListApi {

    Observable<ResponseEntity<MapListEntity>> getMapList(int page);

    /**
     * The only call here without a page; it sends an OkHttp MultipartBody and emits a
     * ResourceEntity.
     */
    Observable<ResponseEntity<ResourceEntity>> updateFavorite(okhttp3.MultipartBody image);

    Observable<ResponseEntity<SkinListEntity>> getSkinList(int page);

    Observable<ResponseEntity<JsListEntity>> getJsList(int page);
}
