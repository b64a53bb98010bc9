/*
 * Declares the single call that emits the list of banner entries through an RxJava Observable.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.BannerEntity;

import java.util.List;

import rx.Observable;

public interface BannerApi {

    Observable<List<BannerEntity>> getBannerList();

}
