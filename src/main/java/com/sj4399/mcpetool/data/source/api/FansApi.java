/*
 * Declares Retrofit endpoints for follow relations, fan counts, private letters and notice
 * messages. Most calls are GETs whose user id, type and page are URL path segments, while
 * sendLetter instead POSTs a multipart body the caller builds. getNoticeMessages hits the same
 * path as NoticeApi.getNoticeList but parses the body as LetterListEntity, so the two must stay in
 * step with what the server returns.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterListEntity;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.FeedListEntity;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Each paged call puts its page number in the URL path, and each response is wrapped in
 * ResponseEntity.
 */
public interface FansApi {

    /**
     * Takes only a page number; unlike getLetterDetail, no user id appears in the path.
     */
    @GET("fans/letter/list/p/{page}")
    Observable<ResponseEntity<UserLetterListEntity>> getLetterList(@Path("page") int page);

    //粉丝数量
    @GET("fans/relation/amount/userId/{userId}")
    Observable<ResponseEntity<CommentEntity>> getFansAmount(@Path("userId") String userId);

    /**
     * Both the user id and page are path segments, e.g. userId "42", page 2 gives
     * fans/relation/attentionList/userId/42/p/2. The response type FeedListEntity is shared with
     * getRelationList.
     */
    @GET("fans/relation/attentionList/userId/{userId}/p/{page}")
    Observable<ResponseEntity<FeedListEntity>> getAttentionList(@Path("userId") String userId, @Path("page") int page);

    // type区分加/减关注
    @GET("fans/relation/attention/userId/{userId}/type/{type}")
    Observable<ResponseEntity<Object>> setAttention(@Path("userId") String userId, @Path("type") String type);

    //发送私信
    @POST("fans/letter/send/")
    Observable<ResponseEntity<Object>> sendLetter(@Body okhttp3.MultipartBody body);

    //关注请求
    @GET("fans/relation/request/userId/{userId}")
    Observable<ResponseEntity<Object>> getRelationRequest(@Path("userId") String userId);

    //关系列表
    @GET("fans/relation/list/userId/{userId}/p/{page}")
    Observable<ResponseEntity<FeedListEntity>> getRelationList(@Path("userId") String userId, @Path("page") int page);

    //获取关注状态
    @GET("fans/relation/check/userId/{userId}")
    Observable<ResponseEntity<FansEntity>> checkRelation(@Path("userId") String userId);

    //私信详情
    @GET("fans/letter/detail/userId/{userId}/p/{page}")
    Observable<ResponseEntity<UserLetterDetailListEntity>> getLetterDetail(@Path("userId") String userId, @Path("page") int page);

    //按类型获取消息列表
    @GET("notice/message/list/type/{type}/p/{page}")
    Observable<ResponseEntity<LetterListEntity>> getNoticeMessages(@Path("type") String type, @Path("page") int page);
}
