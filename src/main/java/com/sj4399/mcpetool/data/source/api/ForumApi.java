/*
 * Declares Retrofit endpoints for the forum: thread lists and details, posting and deleting
 * threads, replies and comments, notices, tags, emoji and profile edits. Most calls are form POSTs
 * whose fields come from a map the caller builds, and responses are wrapped in ApiResponse rather
 * than ResponseEntity. Two notice reads use GET with the map sent as query parameters, and uploads
 * take a prepared multipart body.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.EmoticonList;
import com.sj4399.mcpetool.data.source.entities.forum.MessageStats;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadPage;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Desc: 论坛模块相关接口
 */
public interface ForumApi {

    /**
     * The only call here whose body comes back as a raw String, without an ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("fapi/user-refreshCookie")
    Observable<String> refreshCookie(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/threadList")
    Observable<ApiResponse<ThreadPage>> getThreadList(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/thread-detail")
    Observable<ApiResponse<TopicDetail>> getThreadDetail(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/thread-click")
    Observable<ApiResponse<Object>> clickThread(@FieldMap Map<String, String> options);

    /**
     * Deletes return ApiResponse<Object>, so only the wrapper's own fields are typed.
     */
    @FormUrlEncoded
    @POST("fapi/delete-thread")
    Observable<ApiResponse<Object>> deleteThread(@FieldMap Map<String, String> options);

    /**
     * Takes a raw okhttp3.MultipartBody body instead of form fields, unlike most calls in this interface.
     */
    @POST("fapi/post-thread")
    Observable<ApiResponse<TopicDetailSub>> postThread(@Body okhttp3.MultipartBody body);

    /**
     * Takes a raw okhttp3.MultipartBody body, like postThread.
     */
    @POST("fapi/post-reply")
    Observable<ApiResponse<Object>> postReply(@Body okhttp3.MultipartBody body);

    @FormUrlEncoded
    @POST("fapi/delete-reply")
    Observable<ApiResponse<Object>> deleteReply(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/post-comment")
    Observable<ApiResponse<Object>> postForumComment(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/delete-comment")
    Observable<ApiResponse<Object>> deleteForumComment(@FieldMap Map<String, String> options);

    /**
     * Returns the same ThreadPage shape as getThreadList, scoped by whatever fields the caller
     * puts in the map.
     */
    @FormUrlEncoded
    @POST("fapi/userBbs-thread")
    Observable<ApiResponse<ThreadPage>> getUserThreads(@FieldMap Map<String, String> options);

    @GET("fapi/notice-bbs")
    Observable<ApiResponse<MessageStats>> getNoticeBbs(@QueryMap Map<String, String> options);

    /**
     * The data field is parsed as a map from string keys to NoticeEntity values.
     */
    @GET("fapi/notice-listByType")
    Observable<ApiResponse<Map<String, NoticeEntity>>> getNoticeByType(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/notice-resetCounter")
    Observable<ApiResponse<Object>> resetNoticeCounter(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/notice-setRead")
    Observable<ApiResponse<Object>> setNoticeRead(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/notice-del")
    Observable<ApiResponse<Object>> deleteNotice(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("fapi/mtag-kinds")
    Observable<ApiResponse<TagEntity>> getTagKinds(@FieldMap Map<String, String> options);

    /**
     * Takes no parameters and is a plain GET.
     */
    @GET("fapi/emoji-index")
    Observable<ApiResponse<EmoticonList>> getEmojiIndex();

    /**
     * Sends a raw okhttp3.MultipartBody body, which needs no form fields.
     */
    @POST("fapi/avatar-upload")
    Observable<ApiResponse<Object>> uploadAvatar(@Body okhttp3.MultipartBody body);

    @FormUrlEncoded
    @POST("fapi/user-saveNick")
    Observable<ApiResponse<Object>> saveNickname(@FieldMap Map<String, String> options);

}
