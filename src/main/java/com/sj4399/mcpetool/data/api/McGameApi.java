/*
 * Declares one paged call that emits a McGameListEntity page wrapped in ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface McGameApi {

    Observable<ResponseEntity<McGameListEntity>> listMcGames(int page);
}
