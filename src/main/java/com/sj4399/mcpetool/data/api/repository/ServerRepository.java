/*
 * Loads the paged server home list and a single server's detail by forwarding to a ServerApi
 * proxy. Unlike most repositories here, it uses ServiceFactory.createService rather than the V2
 * factory.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.ServerApi;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class ServerRepository implements com.sj4399.mcpetool.data.api.ServerApi {
    ServerApi serverService = ServiceFactory.createService(ServerApi.class);

    @Override
    public Observable<ResponseEntity<ServerHomeEntity>> getServerHome(int page) {
        return serverService.loadServerHome(page);
    }

    @Override
    public Observable<ResponseEntity<ServerEntity>> getServerDetail(String id) {
        return serverService.loadServerDetail(id);
    }
}
