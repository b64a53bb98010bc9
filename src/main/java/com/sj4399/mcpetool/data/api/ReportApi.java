/*
 * Declares one call taking a version, a channel and an int method, which emits an AppUpdateEntity
 * inside a ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface ReportApi {

    Observable<ResponseEntity<AppUpdateEntity>> submitReport(String version, String channel, int method);

}
