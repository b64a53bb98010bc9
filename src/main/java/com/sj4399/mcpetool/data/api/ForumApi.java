/*
 * Declares the forum calls, each emitting its result through an RxJava Observable and, apart from
 * getForumText, wrapped in ApiResponse rather than the ResponseEntity used by most other
 * interfaces here. Typed results are the emoticon list, tags, thread pages, topic detail, the
 * published topic, message stats and a map of notices. The remaining calls emit ApiResponse of
 * Object, so callers get no typed payload from them.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.EmoticonList;
import com.sj4399.mcpetool.data.source.entities.forum.MessageStats;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadPage;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ForumApi {
    Observable<ApiResponse<EmoticonList>> listForumSections();

    Observable<ApiResponse<TagEntity>> getTag(String type);

    Observable<ApiResponse<ThreadPage>> getForumThreads(String type, int page);

    /**
     * The only call here that emits a bare String with no ApiResponse wrapper.
     */
    Observable<String> getForumText(String serviceVer, String platform);

    /**
     * page is passed as a String here, while getForumThreads takes an int page.
     */
    Observable<ApiResponse<ThreadPage>> getTopicList(String uuid, String post_id, String page);

    Observable<ApiResponse<TopicDetail>> getTopicDetail(String type, String title, String content, String images);

    /**
     * images arrives as a List of String here, whereas getTopicDetail and reportReply take images
     * as a single String.
     */
    Observable<ApiResponse<Object>> postReplyWithImages(String type, String title, String content, String thread_id, List<String> images);

    Observable<ApiResponse<Object>> reportReply(String type, String title, String content, String images, String post_id);

    /**
     * Accepts an already built OkHttp MultipartBody, so the caller assembles the form parts before
     * calling.
     */
    Observable<ApiResponse<TopicDetailSub>> publishTopic(okhttp3.MultipartBody response);

	Observable<ApiResponse<MessageStats>> getMessageStats();

    Observable<ApiResponse<Object>> clearUnread(String idId);

    Observable<ApiResponse<Object>> likeTopic(String postId, String remove);

    Observable<ApiResponse<Object>> deleteReply(String post_id, String content, String type);

    Observable<ApiResponse<Object>> followTopic(String postId);
    Observable<ApiResponse<Object>> deleteTopic(String postId, String remove);

    Observable<ApiResponse<Object>> deleteComment(String postId, String content, String type);

    Observable<ApiResponse<Object>> modifyNickname(String post_id);

    /**
     * Notices come back keyed by String inside the ApiResponse.
     */
    Observable<ApiResponse<Map<String, NoticeEntity>>> getForumNotices(String idId, String name);

    Observable<ApiResponse<Object>> modifyAvatar(String topicId);

    Observable<ApiResponse<Object>> sendReply(String topicId, String boardId);
}
