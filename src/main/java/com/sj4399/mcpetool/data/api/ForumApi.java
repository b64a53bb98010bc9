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

/**
 * Forum calls wrap results in the forum package's ApiResponse, not in ResponseEntity.
 */
public interface ForumApi {
    Observable<ApiResponse<EmoticonList>> listForumSections();

    Observable<ApiResponse<TagEntity>> getForumTag(String type);

    Observable<ApiResponse<ThreadPage>> listForumTopics(String type, int page);

    /**
     * This is the only call here returning a raw String instead of an ApiResponse.
     */
    Observable<String> getForumText(String serviceVer, String platform);

    /**
     * The page is passed as a String here, unlike the int page in listForumTopics.
     */
    Observable<ApiResponse<ThreadPage>> listForumReplies(String uuid, String post_id, String page);

    Observable<ApiResponse<TopicDetail>> createForumTopic(String type, String title, String content, String images);

    /**
     * Images go as a List of strings here, but as a single string in the create and update calls.
     */
    Observable<ApiResponse<Object>> submitForumTopicImages(String type, String title, String content, String thread_id, List<String> images);

    Observable<ApiResponse<Object>> updateForumTopic(String type, String title, String content, String images, String post_id);

    Observable<ApiResponse<TopicDetailSub>> getTopicDetail(okhttp3.t response);

	Observable<ApiResponse<MessageStats>> listForumBoards();

    Observable<ApiResponse<Object>> likeTopic(String idId);

    Observable<ApiResponse<Object>> followForumUser(String postId, String remove);

    Observable<ApiResponse<Object>> replyToTopic(String post_id, String content, String type);

    Observable<ApiResponse<Object>> unlikeTopic(String postId);
    /**
     * Takes the same postId and remove arguments as followForumUser.
     */
    Observable<ApiResponse<Object>> unfollowForumUser(String postId, String remove);

    Observable<ApiResponse<Object>> reportTopic(String postId, String content, String type);

    Observable<ApiResponse<Object>> deleteTopic(String post_id);

    Observable<ApiResponse<Map<String, NoticeEntity>>> getTopicTagMap(String idId, String name);

    Observable<ApiResponse<Object>> pinTopic(String topicId);

    /**
     * Unpinning needs the board id as well as the topic id. Pinning needs only the topic id.
     */
    Observable<ApiResponse<Object>> unpinTopic(String topicId, String boardId);
}
