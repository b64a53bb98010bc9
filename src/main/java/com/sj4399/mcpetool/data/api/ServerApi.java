/*
 * Declares the server home fetch for an int category and a server detail fetch, both wrapped in
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface ServerApi {

    Observable<ResponseEntity<ServerHomeEntity>> getServerHome(int category);

    /**
     * The detail call takes its category argument as a String, not the int used by getServerHome.
     */
    Observable<ResponseEntity<ServerEntity>> getServerDetail(String category);

}
