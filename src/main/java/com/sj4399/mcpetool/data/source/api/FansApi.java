package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.LetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.MessageListEntity;
import com.sj4399.mcpetool.data.source.entities.RelationListEntity;
import com.sj4399.mcpetool.data.source.entities.RelationStatusEntity;
import com.sj4399.mcpetool.data.source.entities.base.DataResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Each paged call puts its page number in the URL path, and each response is wrapped in
 * DataResponse.
 */
public interface FansApi {

    /**
     * Unlike getLetterDetail, this takes no userId segment, so the server decides whose letters
     * come back.
     */
    @GET("fans/letter/list/p/{page}")
    Observable<DataResponse<LetterListEntity>> getLetterList(@Path("page") int page);

    //粉丝数量
    @GET("fans/relation/amount/userId/{userId}")
    Observable<DataResponse<FansAmountEntity>> getFansAmount(@Path("userId") String userId);

    /**
     * Shares its path shape and entity type with getRelationList. Only the "attentionList" segment
     * differs, so the two are easy to mix up.
     */
    @GET("fans/relation/attentionList/userId/{userId}/p/{page}")
    Observable<DataResponse<RelationListEntity>> getAttentionList(@Path("userId") String userId, @Path("page") int page);

    // type区分加/减关注
    @GET("fans/relation/attention/userId/{userId}/type/{type}")
    Observable<DataResponse<Object>> setAttention(@Path("userId") String userId, @Path("type") String type);

    //发送私信
    @POST("fans/letter/send/")
    Observable<DataResponse<Object>> sendLetter(@Body okhttp3.t body);

    //关注请求
    @GET("fans/relation/request/userId/{userId}")
    Observable<DataResponse<Object>> getRelationRequest(@Path("userId") String userId);

    //关系列表
    @GET("fans/relation/list/userId/{userId}/p/{page}")
    Observable<DataResponse<RelationListEntity>> getRelationList(@Path("userId") String userId, @Path("page") int page);

    //获取关注状态
    @GET("fans/relation/check/userId/{userId}")
    Observable<DataResponse<RelationStatusEntity>> checkRelation(@Path("userId") String userId);

    //私信详情
    @GET("fans/letter/detail/userId/{userId}/p/{page}")
    Observable<DataResponse<LetterDetailEntity>> getLetterDetail(@Path("userId") String userId, @Path("page") int page);

    //按类型获取消息列表
    @GET("notice/message/list/type/{type}/p/{page}")
    Observable<DataResponse<MessageListEntity>> getNoticeMessages(@Path("type") String type, @Path("page") int page);
}
