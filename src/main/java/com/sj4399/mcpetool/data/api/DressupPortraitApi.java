package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

/**
 * The favorite and recommend lists return an untyped Object body, so callers must cast or parse it
 * themselves.
 */
public interface DressupPortraitApi {
    Observable<ResponseEntity<DressupPortraitListEntity>> listPortraits();

    Observable<ResponseEntity<DressupPortraitListEntity>> listPortraitsByPage(int page);

    Observable<ResponseEntity<DressupPortraitEntity>> getPortrait(String id);

    Observable<ResponseEntity<Object>> listPortraitFavorites(int page);

    Observable<ResponseEntity<Object>> listPortraitRecommends(int page);
}
