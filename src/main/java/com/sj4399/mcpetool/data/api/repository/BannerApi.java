/*
 * Fetches the home banner carousel from the home-game service. It unwraps each response down to
 * its carousel list, so callers get plain banner entities instead of the response envelope.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.BannerListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class BannerApi implements com.sj4399.mcpetool.data.api.BannerApi {

    com.sj4399.mcpetool.data.source.api.HomeGameApi bannerService =
            ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.HomeGameApi.class);


    @Override
    public Observable<List<BannerEntity>> getBannerList() {
        // The mapping runs once per emitted response. If getData() returns null, the call throws
        // inside map and RxJava passes that to the subscriber as an error.
        return bannerService.getHomeGames().map(new Func1<ResponseEntity<BannerListEntity>, List<BannerEntity>>() {
            @Override
            public List<BannerEntity> call(ResponseEntity<BannerListEntity> bannerFlat) {
                return bannerFlat.getData().getCarousel();
            }
        });
    }
}
