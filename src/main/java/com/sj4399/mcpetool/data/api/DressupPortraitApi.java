/*
 * Declares portrait queries and actions, each wrapping its result in ResponseEntity inside an
 * Observable.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface DressupPortraitApi {
    /**
     * Overload without a page argument; the variant below takes the page number.
     */
    Observable<ResponseEntity<DressupPortraitListEntity>> getPortraitList();

    Observable<ResponseEntity<DressupPortraitListEntity>> getPortraitList(int page);

    Observable<ResponseEntity<DressupPortraitEntity>> getPortrait(String id);

    /**
     * Emits a ResponseEntity of Object, so callers get no typed payload from this call or from
     * usePortrait.
     */
    Observable<ResponseEntity<Object>> exchange(int page);

    Observable<ResponseEntity<Object>> usePortrait(int page);
}
