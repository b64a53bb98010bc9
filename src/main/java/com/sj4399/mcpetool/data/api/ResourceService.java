/*
 * Declares the splash fetch, wrapped in ResponseEntity, and a raw download.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ResourceService {

    /**
     * 获取闪屏
     *
     * @return
     */
    Observable<ResponseEntity<SplashEntity>> getSplash();


    /**
     * Emits the unparsed OkHttp ResponseBody for the given URL.
     */
    Observable<ResponseBody> download(String url);

}
