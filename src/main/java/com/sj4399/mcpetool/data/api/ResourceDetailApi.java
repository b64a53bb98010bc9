/*
 * Declares calls whose results cover letters, comments, follow relations and feed lists, each
 * wrapped in ResponseEntity inside an Observable. Reads take ids, types or categories, while
 * unfollow, follow and sendLetter emit an untyped Object payload.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.FeedListEntity;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface ResourceDetailApi {

    Observable<ResponseEntity<LetterListEntity>> getRequestList(int category);

    Observable<ResponseEntity<UserLetterListEntity>> getLetters(int type);

    Observable<ResponseEntity<CommentEntity>> getComment(String version);

    Observable<ResponseEntity<UserLetterDetailListEntity>> getLetterList(String key, int category);

    Observable<ResponseEntity<FansEntity>> checkRelation(String name);

    Observable<ResponseEntity<Object>> unfollow(String id);

    Observable<ResponseEntity<Object>> follow(String name, String code);

    /**
     * Accepts an already built OkHttp MultipartBody, so the caller assembles the parts before
     * calling.
     */
    Observable<ResponseEntity<Object>> sendLetter(okhttp3.MultipartBody content);

    /**
     * getFollowList and getFansList share the same parameters and the same FeedListEntity result.
     */
    Observable<ResponseEntity<FeedListEntity>> getFollowList(String moduleCode, int buyFrom);

    Observable<ResponseEntity<FeedListEntity>> getFansList(String moduleCode, int buyFrom);

}
