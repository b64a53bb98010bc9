/*
 * Fetches the launch splash advert and downloads arbitrary URLs through one SplashApi proxy built
 * by createService. download returns the raw ResponseBody, so the caller must read it and close
 * it.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ResourceService;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.SplashApi;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import okhttp3.ResponseBody;
import rx.Observable;

public class StatRepository implements ResourceService {
    SplashApi statService = ServiceFactory.createService(SplashApi.class);

    /**
     * 获取app进入时候的广告
     */
    @Override
    public Observable<ResponseEntity<SplashEntity>> getSplash() {
        return statService.loadSplashAd();
    }

    @Override
    public Observable<ResponseBody> download(String url) {
        // The url is passed to fetchUrl as given; it is not checked or rewritten here.
        return statService.fetchUrl(url);
    }

}
