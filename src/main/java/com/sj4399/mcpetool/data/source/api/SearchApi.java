/*
 * Declares six Retrofit calls against one search endpoint, user/search/list, that differ only in
 * the entity Gson parses the reply into. All six share one URL and one query shape, so only the
 * type value tells the server which kind of result to send. The method chosen decides only how the
 * reply is parsed, so a caller must pass the type that matches the method's list entity. Each call
 * yields an RxJava Observable of the shared response envelope.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds no state: Retrofit builds the implementation from the annotations, so a query name typed
 * here is sent to the server verbatim.
 */
public interface SearchApi {

    /**
     * Keywords go out as given (the repository has URL-encoded them), and the parameter is dropped
     * entirely when it is null. The page goes out under the short key p.
     */
    @GET("user/search/list")
    Observable<ResponseEntity<MapListEntity>> searchMaps(@Query("type") int type,
                                                         @Query(value = "keywords", encoded = true) String keyWords,
                                                         @Query("p") int Page);

    /**
     * Same request as searchMaps; the reply is parsed as a page of skins.
     */
    @GET("user/search/list")
    Observable<ResponseEntity<SkinListEntity>> searchSkins(@Query("type") int type,
                                                           @Query(value = "keywords", encoded = true) String keyWords,
                                                           @Query("p") int Page);

    /**
     * Same request shape; the reply is parsed as a page of scripts.
     */
    @GET("user/search/list")
    Observable<ResponseEntity<JsListEntity>> searchJsScripts(@Query("type") int type,
                                                             @Query(value = "keywords", encoded = true) String keyWords,
                                                             @Query("p") int Page);

    /**
     * Same request shape; the reply is parsed as a page of videos.
     */
    @GET("user/search/list")
    Observable<ResponseEntity<VideoListEntity>> searchVideos(@Query("type") int type,
                                                             @Query(value = "keywords", encoded = true) String keyWords,
                                                             @Query("p") int Page);

    /**
     * Same request shape; the reply is parsed as a page of news items.
     */
    @GET("user/search/list")
    Observable<ResponseEntity<NewsListEntity>> searchNews(@Query("type") int type,
                                                          @Query(value = "keywords", encoded = true) String keyWords,
                                                          @Query("p") int Page);

    /**
     * Same request shape; the reply is parsed as a list of users rather than resources.
     */
    @GET("user/search/list")
    Observable<ResponseEntity<UserSearchListEntity>> searchUsers(@Query("type") int type,
                                                                 @Query(value = "keywords", encoded = true) String keyWords,
                                                                 @Query("p") int Page);
}
