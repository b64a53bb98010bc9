/*
 * Declares comment operations, each returning an RxJava Observable: a paged list fetch keyed by a
 * string, plus two calls that emit a CommentMsgEntity result.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentMsgEntity;

import rx.Observable;

public interface CommentApi {
    Observable<CommentListEntity> getCommentList(String key, int page);

    Observable<CommentMsgEntity> addComment(String quote_repley_id, String comment_id);

    Observable<CommentMsgEntity> replyComment(String content, String articleId, String type);
}
