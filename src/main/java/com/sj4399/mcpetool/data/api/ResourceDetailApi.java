package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.FansEntity;
import com.sj4399.mcpetool.data.source.entities.FeedListEntity;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailListEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

/**
 * Payload types here are letter, comment, fans and feed entities. The declared generic type is
 * exactly what callers receive.
 */
public interface ResourceDetailApi {

    Observable<ResponseEntity<LetterListEntity>> getResourceHome(int category);

    Observable<ResponseEntity<UserLetterListEntity>> getResourceDetail(int type);

    Observable<ResponseEntity<CommentEntity>> getResourceInfo(String version);

    Observable<ResponseEntity<UserLetterDetailListEntity>> listResourceVersions(String key, int category);

    Observable<ResponseEntity<FansEntity>> getResourceRating(String name);

    /**
     * Delete, action and upload calls return an untyped Object body.
     */
    Observable<ResponseEntity<Object>> deleteResource(String id);

    Observable<ResponseEntity<Object>> submitResourceAction(String name, String code);

    Observable<ResponseEntity<Object>> uploadResource(okhttp3.t content);

    /**
     * Reviews and favorites take the same moduleCode and buyFrom pair.
     */
    Observable<ResponseEntity<FeedListEntity>> listResourceReviews(String moduleCode, int buyFrom);

    Observable<ResponseEntity<FeedListEntity>> listResourceFavorites(String moduleCode, int buyFrom);

}
