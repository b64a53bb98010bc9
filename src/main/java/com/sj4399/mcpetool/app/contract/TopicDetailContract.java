package com.sj4399.mcpetool.app.contract;

import java.util.List;

/**
 * The topic detail page: paged replies, like, reply (with images), comment and delete;
 * getImageUrls is the only member here that returns data to the caller.
 */
public interface TopicDetailContract extends CommentContract {

    void toggleOrder(boolean reversed);

    void likeTopic();

    void postReplyWithImages(String content, List<String> images);

    void setReplyTarget(String id, String userId);

    void postComment(String content);


    void deleteTopic();

    void deleteReply(String replyId);

    void deleteComment(String commentId);

    void resetAndRefresh();

    List<String> getImageUrls();
}
