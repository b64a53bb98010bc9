/*
 * Declares Retrofit calls for reading and posting comments; unlike most APIs here, responses are
 * parsed straight into comment entities with no ResponseEntity wrapper.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.comment.CommentMsgEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: comment module api
 */
public interface CommentApi {

    /**
     * For example fidPath 12, fid "ab", page 3 requests wdsjzsapp/12/ab_3_js.html.
     */
    @GET("wdsjzsapp/{fidPath}/{fid}_{page}_js.html")
    Observable<CommentListEntity> getCommentList(@Path("fidPath") long fidPath, @Path("fid") String fid, @Path("page") int page);

    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentMsgEntity> postComment(@FieldMap Map<String, String> options);

    /**
     * Posts to the same endpoint as postComment; only the form fields in the map tell the two
     * apart.
     */
    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentMsgEntity> postCommentAction(@FieldMap Map<String, String> options);

}
