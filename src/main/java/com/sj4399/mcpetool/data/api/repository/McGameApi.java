/*
 * Fetches one page of game listings by forwarding the page number to a service made by
 * ServiceFactory.createService and returning its response unchanged.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class McGameApi implements com.sj4399.mcpetool.data.api.McGameApi {
    private com.sj4399.mcpetool.data.source.api.McGameApi mcGameService = ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.McGameApi.class);

    @Override
    public Observable<ResponseEntity<McGameListEntity>> listMcGames(int mPage) {
        return mcGameService.getMcGames(mPage);
    }
}
