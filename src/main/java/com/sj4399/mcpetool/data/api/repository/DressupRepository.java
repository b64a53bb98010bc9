/*
 * Implements DressupPortraitApi by forwarding each call unchanged to DecorationApi, built on the
 * v2 service client without a cache. The repository adds no mapping, caching or error handling, so
 * each Observable is exactly the one the service returns.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.DressupPortraitApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.DecorationApi;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

/**
 * The type Dressup repository.
 *
 */

public class DressupRepository implements DressupPortraitApi {
    /**
     * Created once per repository instance when the field is initialized.
     */
    DecorationApi api = ServiceFactory.createV2Service(DecorationApi.class);

    @Override
    public Observable<ResponseEntity<DressupPortraitListEntity>> getPortraitList(int page) {
        return api.getDecorationList(page);
    }

    @Override
    public Observable<ResponseEntity<Object>> exchange(int portrait_id) {
        return api.exchangeDecoration(portrait_id);
    }

    @Override
    public Observable<ResponseEntity<Object>> usePortrait(int portrait_id) {
        return api.useDecoration(portrait_id);
    }

    @Override
    public Observable<ResponseEntity<DressupPortraitEntity>> getPortrait(String userId) {
        return api.getCurrentDecoration(userId);
    }

    /**
     * The no-argument overload calls getMyDecoration rather than the paged list, so it takes no
     * page.
     */
    @Override
    public Observable<ResponseEntity<DressupPortraitListEntity>> getPortraitList() {
        return api.getMyDecoration();
    }
}
