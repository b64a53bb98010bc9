/*
 * Declares a single Retrofit GET that fetches one page of forum home data wrapped in
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ForumHomeApi {

    @GET("setting/bbs/home/p/{page}")
    Observable<ResponseEntity<ForumHomeEnity>> getForumHome(@Path("page") int page);

}
