/*
 * Forwards submitReport to the legacy AppUpdateApi proxy's checkUpdate. It passes type, content
 * and pvFlag in the same order. The proxy is built with createLegacyService, not the V2 factory.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ReportApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.AppUpdateApi;
import com.sj4399.mcpetool.data.source.entities.AppUpdateEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class VersionRepository implements ReportApi {
    AppUpdateApi versionService = ServiceFactory.createLegacyService(AppUpdateApi.class);

    @Override
    public Observable<ResponseEntity<AppUpdateEntity>> submitReport(String type, String content, int pvFlag) {
        return versionService.checkUpdate(type, content, pvFlag);
    }
}
