/*
 * Implements ResourceDetailApi over FansApi on the uncached v2 client, covering follower counts,
 * follow and unfollow, fan and follow lists, letters and notice requests. Each method forwards its
 * arguments in order to one FansApi call. Only getComment applies an extra Rx transformer; the
 * other methods return the service Observable unchanged.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ResourceDetailApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.rx.ResponseTransformer;
import com.sj4399.mcpetool.data.source.api.FansApi;
import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.FeedListEntity;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class ItemRepository implements ResourceDetailApi {
    FansApi api = ServiceFactory.createV2Service(FansApi.class);

    public ItemRepository() {

    }

    @Override
    public Observable<ResponseEntity<CommentEntity>> getComment(String id) {
        // The response passes through ResponseTransformer before reaching the caller; no other
        // method here composes it.
        return api.getFansAmount(id).compose(ResponseTransformer.<CommentEntity>responseTransformer());
    }

    @Override
    public Observable<ResponseEntity<Object>> follow(String fanId, String fansRequest) {
        // Both strings are passed positionally, so fanId must come first.
        return api.setAttention(fanId,fansRequest);
    }

    @Override
    public Observable<ResponseEntity<FeedListEntity>> getFansList(String userId, int page) {
        return api.getAttentionList(userId,page);
    }

    @Override
    public Observable<ResponseEntity<UserLetterListEntity>> getLetters(int id) {
        return api.getLetterList(id);
    }

    @Override
    public Observable<ResponseEntity<Object>> sendLetter(okhttp3.MultipartBody letter) {
        return api.sendLetter(letter);
    }

    @Override
    public Observable<ResponseEntity<Object>> unfollow(String type) {
        // Unfollow sends only the type string to getRelationRequest; no user id is passed.
        return api.getRelationRequest(type);
    }

    @Override
    public Observable<ResponseEntity<FeedListEntity>> getFollowList(String userId, int page) {
        return api.getRelationList(userId,page);
    }

    @Override
    public Observable<ResponseEntity<LetterListEntity>> getRequestList(int page) {
        // Request notices are fetched with the fixed type "3"; only page varies.
        return api.getNoticeMessages("3",page);
    }

    @Override
    public Observable<ResponseEntity<FansEntity>> checkRelation(String fansId) {
        return api.checkRelation(fansId);
    }

    @Override
    public Observable<ResponseEntity<UserLetterDetailListEntity>> getLetterList(String userId, int page) {
        // Letter detail for one user, paged; getLetters above takes an int id instead.
        return api.getLetterDetail(userId,page);
    }

}
