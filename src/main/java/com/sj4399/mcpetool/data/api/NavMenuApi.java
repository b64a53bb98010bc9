/*
 * Declares one call that emits the navigation menu list for an int category inside a
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface NavMenuApi {
    Observable<ResponseEntity<NavMenuListEntity>> getNavMenuList(int category);
}
