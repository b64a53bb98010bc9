/*
 * Sends usage and favourite events for maps, skins, plugins, videos and recommended games to a
 * logging service, one request per call. Each public method picks a LogApi endpoint and an action
 * string, "use" or "favourite", then hands the Observable to subscribeReport. Calls return at
 * once. The request runs on the IO scheduler, and its outcome never reaches the caller.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.app.analytics.DeviceInfo;
import com.sj4399.mcpetool.data.api.ReportService;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.LogApi;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:上报统计数据
 */
public class WorldStatReporter implements ReportService {
    /**
     * Built with createLegacyServiceWithUrl using a fixed stats base URL and the utf-8 charset.
     * This differs from the endpoints the other repositories use.
     */
    LogApi statService = ServiceFactory.createLegacyServiceWithUrl(LogApi.class, "http://stat.api.example/my_world/", "utf-8");

    @Override
    public void reportDownload(String id) {
        Observable<ResponseEntity> reportObservable = statService.logMap(id, "use");
        subscribeReport(reportObservable);
    }

    @Override
    public void saveMapFavorite(String id) {
        Observable<ResponseEntity> reportObservable = statService.logMap(id, "favourite");
        subscribeReport(reportObservable);
    }

    @Override
    public void recordUsage(String id) {
        Observable<ResponseEntity> reportObservable = statService.logSkin(id, "use");
        subscribeReport(reportObservable);
    }

    @Override
    public void saveSkinFavorite(String id) {
        Observable<ResponseEntity> reportObservable = statService.logSkin(id, "favourite");
        subscribeReport(reportObservable);
    }

    @Override
    public void reportJsDownload(String id) {
        // reportJsDownload and saveSeedFavorite both log to the plugin endpoint and differ only in
        // the action string.
        Observable<ResponseEntity> reportObservable = statService.logPlugin(id, "use");
        subscribeReport(reportObservable);
    }

    @Override
    public void saveSeedFavorite(String id) {
        Observable<ResponseEntity> reportObservable = statService.logPlugin(id, "favourite");
        subscribeReport(reportObservable);
    }

    @Override
    public void addPlayCount(String id) {
        Observable<ResponseEntity> reportObservable = statService.logVideo(id, "use");
        subscribeReport(reportObservable);
    }

    @Override
    public void reportGameDownload(String id) {
        // Only game-recommend events add a device id, read from the DeviceInfo singleton at call
        // time.
        Observable<ResponseEntity> reportObservable = statService.logGameRecommend(id, "use", DeviceInfo.getInstance().getDeviceId());
        subscribeReport(reportObservable);
    }

    // Fire-and-forget: the response and any error are ignored.
    private void subscribeReport(Observable<ResponseEntity> reportObservable) {
        // subscribeOn moves the network call onto the IO pool, and observeOn delivers the empty
        // callbacks on the Android main thread. The returned Subscription is discarded, so a
        // report cannot be cancelled once it starts.
        reportObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseEntity>() {
                    @Override
                    public void onNext(ResponseEntity data) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Because this Subscriber has its own onError, a failed request ends here
                    // instead of reaching RxJava's missing-error-handler path, which would throw.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
