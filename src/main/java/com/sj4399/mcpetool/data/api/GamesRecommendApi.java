/*
 * Declares a paged fetch of recommended games and a separate show-state query; only the paged call
 * wraps its result in ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowableEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface GamesRecommendApi {

    Observable<ResponseEntity<GamesRecommendListEntity>> getGamesRecommend(int page);

    Observable<ShowableEntity> getShowState();
}
