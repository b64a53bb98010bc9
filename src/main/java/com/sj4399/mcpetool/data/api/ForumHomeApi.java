/*
 * Declares one call that emits the forum home entity for a given int category, wrapped in
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface ForumHomeApi {
    Observable<ResponseEntity<ForumHomeEnity>> getForumHome(int category);
}
