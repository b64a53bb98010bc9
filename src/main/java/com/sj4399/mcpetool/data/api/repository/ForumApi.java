/*
 * Forwards forum operations to the web forum service and stamps the logged-in user's id into each
 * request. Most methods pick a ForumParams builder, pass currentUserId() first, hand the map to
 * the matching service method and return its Observable untouched. Reply posting and avatar upload
 * instead start from a ForumParams Observable that builds the multipart body only when subscribed,
 * then flatMap that body into the upload call. Nothing runs until someone subscribes.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.EmoticonList;
import com.sj4399.mcpetool.data.source.entities.forum.MessageStats;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadPage;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.functions.Func1;

public class ForumApi implements com.sj4399.mcpetool.data.api.ForumApi {

    private com.sj4399.mcpetool.data.source.api.ForumApi forumService = ServiceFactory.createWebService(com.sj4399.mcpetool.data.source.api.ForumApi.class);

    /**
     * Reads the login state on every call rather than caching it, so a request built after login
     * or logout carries the current user. When the application instance is missing or nobody is
     * logged in, it sends "0".
     */
    private String currentUserId() {
        if (McpeApplication.getInstance() != null && LoginServiceProvider.getInstance().getUserInfo() != null) {
            return LoginServiceProvider.getInstance().getUserInfo().getUserId();
        } else {
            return "0";
        }
    }

    @Override
    public Observable<String> getForumText(String param1, String param2) {
        // The two arguments are sent as uid and access_token, not the current user id, so the
        // caller supplies the identity to refresh.
        return forumService.refreshCookie(ForumParams.refreshCookieParams(param1, param2));
    }

    @Override
    public Observable<ApiResponse<TagEntity>> getTag(String param1) {
        return forumService.getTagKinds(ForumParams.mtagKindsParams(currentUserId(), param1));
    }

    @Override
    public Observable<ApiResponse<ThreadPage>> getTopicList(String param1, String param2, String param3) {
        return forumService.getThreadList(ForumParams.threadListParams(currentUserId(), param1, param2, param3));
    }


    @Override
    public Observable<ApiResponse<TopicDetail>> getTopicDetail(String param1, String param2, String param3, String param4) {
        return forumService.getThreadDetail(ForumParams.threadDetailParams(currentUserId(), param1, param2, param3, param4));
    }


    @Override
    public Observable<ApiResponse<Object>> likeTopic(String param1, String param2) {
        // Sends the fixed click id "14" along with the tag and thread ids.
        return forumService.clickThread(ForumParams.threadClickParams(currentUserId(), param1, param2, "14"));
    }

    @Override
    public Observable<ApiResponse<TopicDetailSub>> publishTopic(MultipartBody param) {
        // The body is sent as given. No user id or signing fields are added here, so the caller's
        // body must already contain them.
        return forumService.postThread(param);
    }

    @Override
    public Observable<ApiResponse<Object>> deleteTopic(String param1, String param2) {
        return forumService.deleteThread(ForumParams.deleteThreadParams(currentUserId(), param1, param2));
    }

    @Override
    public Observable<ApiResponse<ThreadPage>> getForumThreads(String param1, int param2) {
        return forumService.getUserThreads(ForumParams.userThreadParams(currentUserId(), param1, param2));
    }

    @Override
    public Observable<ApiResponse<Object>> postReplyWithImages(String uid, String mid, String tid, String filter, List<String> images) {
        // Arguments shift by position: uid goes to tagid, mid to tid, tid to pid and filter to
        // message, while the uid field holds the logged-in id.
        Map<String, String> params = ForumParams.postReplyParams(currentUserId(), uid, mid, tid, filter);
        // flatMap waits for the body that uploadImages builds on subscribe, then posts it. Images
        // that fail to compress are dropped there, so the reply can still go out with fewer
        // images.
        return ForumParams.uploadImages(params, images).flatMap(new Func1<MultipartBody, Observable<ApiResponse<Object>>>() {
            @Override
            public Observable<ApiResponse<Object>> call(MultipartBody body) {
                return forumService.postReply(body);
            }
        });
    }

    @Override
    public Observable<ApiResponse<Object>> reportReply(String param1, String param2, String param3, String param4, String param5) {
        // The argument order differs from the signature: param5 becomes the content field and
        // param4 becomes to_uid.
        return forumService.postForumComment(ForumParams.postCommentParams(currentUserId(), param1, param2, param3, param5, param4));
    }

    @Override
    public Observable<ApiResponse<Object>> deleteReply(String param1, String param2, String param3) {
        return forumService.deleteReply(ForumParams.deleteReplyParams(currentUserId(), param1, param2, param3));
    }

    @Override
    public Observable<ApiResponse<Object>> deleteComment(String param1, String param2, String param3) {
        return forumService.deleteForumComment(ForumParams.deleteCommentParams(currentUserId(), param1, param2, param3));
    }

    @Override
    public Observable<ApiResponse<EmoticonList>> listForumSections() {
        // Returns the emoticon index; no parameters or user id are sent.
        return forumService.getEmojiIndex();
    }

    @Override
    public Observable<ApiResponse<MessageStats>> getMessageStats() {
        return forumService.getNoticeBbs(ForumParams.noticeBbsParams(currentUserId()));
    }

    @Override
    public Observable<ApiResponse<Map<String, NoticeEntity>>> getForumNotices(String param1, String param2) {
        return forumService.getNoticeByType(ForumParams.noticeListParams(currentUserId(), param1, param2));
    }

    @Override
    public Observable<ApiResponse<Object>> clearUnread(String param) {
        return forumService.resetNoticeCounter(ForumParams.noticeResetParams(currentUserId(), param));
    }

    @Override
    public Observable<ApiResponse<Object>> sendReply(String param1, String param2) {
        // param1 is sent as sys_type and param2 as nids.
        return forumService.setNoticeRead(ForumParams.noticeSetReadParams(currentUserId(), param1, param2));
    }

    @Override
    public Observable<ApiResponse<Object>> followTopic(String param) {
        // Sends the argument as the ids field of a deleteNotice request.
        return forumService.deleteNotice(ForumParams.noticeDelParams(currentUserId(), param));
    }

    @Override
    public Observable<ApiResponse<Object>> modifyNickname(String param) {
        return forumService.saveNickname(ForumParams.saveNickParams(currentUserId(), param));
    }

    @Override
    public Observable<ApiResponse<Object>> modifyAvatar(String param) {
        // If compressing the avatar fails, uploadAvatar emits onError and flatMap never makes the
        // upload call.
        return ForumParams.uploadAvatar(currentUserId(), param).flatMap(new Func1<MultipartBody, Observable<ApiResponse<Object>>>() {
            @Override
            public Observable<ApiResponse<Object>> call(MultipartBody body) {
                return forumService.uploadAvatar(body);
            }
        });
    }


}
