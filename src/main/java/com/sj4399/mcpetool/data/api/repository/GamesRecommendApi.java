/*
 * Loads recommended games page by page and checks whether recommendations should be shown for this
 * channel. Both calls go through a service made by ServiceFactory.createV2Service and return its
 * responses unchanged.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.data.source.entities.ShowableEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class GamesRecommendApi implements com.sj4399.mcpetool.data.api.GamesRecommendApi {

    com.sj4399.mcpetool.data.source.api.GameRecommendApi gamesRecommendService =
            ServiceFactory.createV2Service(com.sj4399.mcpetool.data.source.api.GameRecommendApi.class);

    @Override
    public Observable<ResponseEntity<GamesRecommendListEntity>> getGamesRecommend(int mPage) {
        return gamesRecommendService.getRecommendGames(mPage);
    }

    @Override
    public Observable<ShowableEntity> getShowState() {
        // Sends only the channel string from ChannelUtils; no page or user id is sent.
        return gamesRecommendService.isGameRecommended(ChannelUtils.getChannel());
    }
}
