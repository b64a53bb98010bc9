/*
 * Drives a forum topic page rendered in a web view: paged loads fetch the topic and turn each page
 * into JavaScript calls. Page 1 binds the main post through setPostContent and records its floor
 * and author ids; every page then appends replies as one JSON string through addMoreReply. Like,
 * reply, comment and delete actions each pass a session check, call the forum API, and on success
 * mostly reset paging and reload. Those actions read the shared topicId, forumId, floorId,
 * replyToId and authorId, so those fields must be filled first. Image ids found in messages pile
 * up in imageUrls across pages.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.contract.TopicDetailContract;
import com.sj4399.mcpetool.app.view.FragmentView;
import com.sj4399.mcpetool.core.emoji.SessionChecker;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ForumReply;
import com.sj4399.mcpetool.data.source.entities.forum.PostEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetail;
import com.sj4399.mcpetool.event.RefreshTopicEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 帖子详细
 */
public class TopicDetailPresenter extends BasePagedPresenter implements TopicDetailContract {

    private static final String TAG2 = TopicDetailPresenter.class.getSimpleName();

    protected String topicId;
    protected String forumId;
    protected String authorId;
    /**
     * Set together with replyToName by setReplyTarget; postComment sends replyToId as its target.
     */
    protected String replyToId;
    protected String replyToName;
    /**
     * Pid of the main post, set when page 1 is bound; postReplyWithImages sends it, so it stays
     * null until the first page has loaded.
     */
    protected String floorId;
    /**
     * Last known id of the logged-in user, refreshed on every getCurrentUserId call and left as it
     * is when no user info is available.
     */
    protected String currentUserId;
    /**
     * When true, loadPage sends "1" as the order argument, otherwise "0".
     */
    protected boolean reverseOrder;

    /**
     * Full image URLs from every post and reply seen, in first-seen order and without duplicates;
     * nothing here clears it, so a reload adds only ids not yet present.
     */
    protected List<String> imageUrls;

    /**
     * Matches rawImg(<digits>,this) in message HTML; group 1 is the numeric id, e.g.
     * rawImg(123,this) gives 123.
     */
    protected static final Pattern RAW_IMG_PATTERN = Pattern.compile("rawImg[(](\\d+),this[)]");
    /**
     * Matches a src attribute whose URL ends in one digit plus #resize_img; group 1 is the whole
     * URL and group 2 the part up to the last slash before that digit, which fixImageSources
     * reuses.
     */
    protected static final Pattern IMG_SRC_PATTERN = Pattern.compile("src=\"(((https|http)?:\\/\\/[^\"]+\\/)[0-9]#resize_img)\"");

    /**
     * Starts in normal order with an empty image list; floorId, authorId and replyToId stay null
     * until a page load or setReplyTarget fills them.
     */
    public TopicDetailPresenter(FragmentView view, String topicId, String forumId) {
        super(view);
        this.topicId = topicId;
        this.forumId = forumId;
        this.reverseOrder = false;
        this.imageUrls = new ArrayList<>();
    }

    @Override
    public void toggleOrder(boolean reversed) {
        // Switching the order restarts paging from the beginning, since pages in the other order
        // cannot continue the list already shown.
        this.reverseOrder = reversed;
        resetAndRefresh();
    }

    @Override
    public void likeTopic() {
        // From here every path ends in showRefresh: the not-logged-in branch, the result callback
        // and the error callback.
        view.hideLoading();
        SessionChecker.getInstance().ensureSession(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        // An empty observable sends no request and never reaches the result
                        // callback, so the not-logged-in branch must restore the view itself.
                        Observable<ApiResponse<Object>> observable = Observable.empty();
                        if (aBoolean) {
                            observable = ApiProvider.getForumApi().likeTopic(TopicDetailPresenter.this.topicId, TopicDetailPresenter.this.forumId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.showRefresh();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        // A code of 100 tells the page the like succeeded with showClickLike('1');
                        // any other code shows the server message as a toast.
                        if (isResponseOk(objectApiResponse)) {
                            callJs("showClickLike", "1");
                        } else {
                            // Code 159 additionally resets the page's like state with
                            // showClickLike('0') before the toast.
                            if (objectApiResponse.getCode() == 159) {
                                callJs("showClickLike", "0");
                            }
                            ToastUtils.show(view.getActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void deleteReply(final String content) {
        view.hideLoading();
        SessionChecker.getInstance().ensureSession(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        Observable<ApiResponse<Object>> observable = Observable.empty();
                        if (aBoolean) {
                            // The content argument goes to the delete call unchanged.
                            observable = (ApiProvider.getForumApi().deleteReply(TopicDetailPresenter.this.topicId, TopicDetailPresenter.this.forumId, content)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()));
                        } else {
                            view.showRefresh();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        if (isResponseOk(objectApiResponse)) {
                            // On success the whole topic reloads from the start, so the deleted
                            // reply disappears along with any stale pages.
                            resetAndRefresh();
                        } else {
                            ToastUtils.show(view.getActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void deleteComment(final String content) {
        view.hideLoading();
        SessionChecker.getInstance().ensureSession(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        Observable<ApiResponse<Object>> observable = Observable.empty();
                        if (aBoolean) {
                            // Same flow as deleteReply, only against the comment delete call;
                            // success reloads the topic.
                            observable = (ApiProvider.getForumApi().deleteComment(TopicDetailPresenter.this.topicId, TopicDetailPresenter.this.forumId, content)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()));
                        } else {
                            view.showRefresh();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        if (isResponseOk(objectApiResponse)) {
                            resetAndRefresh();
                        } else {
                            ToastUtils.show(view.getActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void postReplyWithImages(final String content, final List<String> images) {
        view.hideLoading();
        SessionChecker.getInstance().ensureSession(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        Observable<ApiResponse<Object>> observable = Observable.empty();
                        if (aBoolean) {
                            // Replies to the main post through floorId, which is set only once
                            // page 1 has been bound; the image list is passed on unchanged.
                            observable = (ApiProvider.getForumApi().postReplyWithImages(TopicDetailPresenter.this.topicId, TopicDetailPresenter.this.forumId,
                                    TopicDetailPresenter.this.floorId, content, images)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()));
                        } else {
                            view.showRefresh();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        if (isResponseOk(objectApiResponse)) {
                            resetAndRefresh();
                        } else {
                            ToastUtils.show(view.getActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void setReplyTarget(String id, String userId) {
        // Must run before postComment, which reads replyToId; the second argument is kept in
        // replyToName.
        this.replyToId = id;
        this.replyToName = userId;
    }

    @Override
    public void postComment(final String content) {
        view.hideLoading();
        SessionChecker.getInstance().ensureSession(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        Observable<ApiResponse<Object>> observable = Observable.empty();
                        if (aBoolean) {
                            // Sends the comment through the API's reportReply call with replyToId,
                            // a fixed "0" argument and the content.
                            observable = (ApiProvider.getForumApi().reportReply(TopicDetailPresenter.this.topicId, TopicDetailPresenter.this.forumId,
                                    TopicDetailPresenter.this.replyToId, "0", content)

                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()));
                        } else {
                            view.showRefresh();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        if (isResponseOk(objectApiResponse)) {
                            resetAndRefresh();
                        } else {
                            ToastUtils.show(view.getActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    public void deleteTopic() {
        // The author check runs locally before any session check or request: with no known user
        // id, or a different one, only a toast appears and nothing is sent.
        if (!isAuthor(authorId)) {
            ToastUtils.show(view.getActivity(), "不是楼主不能删除哦~");
            return;
        }

        view.hideLoading();
        SessionChecker.getInstance().ensureSession(view.getActivity())
                .flatMap(new Func1<Boolean, Observable<ApiResponse<Object>>>() {
                    @Override
                    public Observable<ApiResponse<Object>> call(Boolean aBoolean) {
                        Observable<ApiResponse<Object>> observable = Observable.empty();
                        if (aBoolean) {
                            observable = ApiProvider.getForumApi().deleteTopic(TopicDetailPresenter.this.topicId, TopicDetailPresenter.this.forumId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            view.showRefresh();
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Object>>() {
                    @Override
                    public void call(ApiResponse<Object> objectApiResponse) {
                        view.showRefresh();
                        // On success the activity closes and a RefreshTopicEvent goes out on the
                        // event bus so subscribers can refresh.
                        if (isResponseOk(objectApiResponse)) {
                            ToastUtils.show(view.getActivity(), "成功删除");
                            view.getActivity().finish();
                            EventBus.getInstance().post(new RefreshTopicEvent());
                        } else {
                            ToastUtils.show(view.getActivity(), objectApiResponse.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefresh();
                        view.showNetworkError();
                    }
                });
    }

    @Override
    protected void loadPage(int page) {
        // Called by the paged base class with the page number. Results go through the inherited
        // PageSubscriber and failures through the inherited throwableAction.
        ApiProvider.getForumApi().getTopicDetail(topicId, forumId, String.valueOf(page), reverseOrder ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ApiResponse<TopicDetail>>() {//进行分页订阅

                    @Override
                    protected void onPageLoaded(ApiResponse<TopicDetail> topicDetailApiResponse) {//进行页面的刷新绑定
                        if (topicDetailApiResponse == null || TopicDetailPresenter.this.view == null || TopicDetailPresenter.this.view.isDetached() || TopicDetailPresenter.this.view.getActivity() == null) {
                            //无效的情况进行过滤，不进行挂载
                            return;
                        }
                        if (!isResponseOk(topicDetailApiResponse)) {//页面拉去数据失败，并关闭当前页面
                            ToastUtils.show((TopicDetailPresenter.this.view).getActivity(), topicDetailApiResponse.getMsg());
                            (TopicDetailPresenter.this.view).getActivity().finish();
                            return;
                        }

                        final TopicDetail topicDetail = topicDetailApiResponse.getResult();
                        // Page 1 carries the main post and binds it. For later pages, a toast says
                        // all is loaded once the page number reaches totalPage, e.g. totalPage "3"
                        // on page 3.
                        if (topicDetail.getPage() == 1) {
                            bindTopicDetail(topicDetail);
                        } else {
                            if (Integer.parseInt(topicDetail.getTotalPage()) <= topicDetail.getPage()) {
                                ToastUtils.show((TopicDetailPresenter.this.view).getActivity(), "已加载全部");
                            }
                        }
                        (TopicDetailPresenter.this.view).showContent();
                        // Runs for every page including the first, so page 1 both binds the main
                        // post and appends its replies.
                        appendComments(topicDetail);
                    }
                }, throwableAction);
    }

    /**
     * Runs only for page 1. It gathers image ids from the raw message before its image sources are
     * rewritten, then passes ten string arguments to setPostContent. The dateline is in seconds
     * and is multiplied by 1000 into milliseconds before formatting, e.g. 1500000000 becomes
     * 1500000000000.
     */
    protected void bindTopicDetail(TopicDetail topicDetail) {
        ForumReply post = topicDetail.getThread().getPost();  //帖子的信息
        // floorId later serves as the reply target of postReplyWithImages.
        this.floorId = post.getPid();//楼层的ID
        // authorId is what deleteTopic checks through isAuthor.
        this.authorId = post.getUid();//用户ID

        collectImageUrls(post.getMessage());
        post.setMessage(fixImageSources(post.getMessage()));
        // Only CRLF pairs are removed; a lone \n stays and callJs later escapes it as \n inside
        // the string literal.
        post.setMessage(post.getMessage().replaceAll("\r\n", ""));
        callJs("setPostContent", //拼接js字符串，实现页面刷新
                post.getAvatar(),//获取头像
                post.getUid(),//用户id
                escapeQuotes(post.getNick()),//获取名称
                TimeFormatUtils.formatRelativeTime(DateUtils.format(Long.parseLong(post.getDateline()) * 1000L,  //发布时间
                        "yyyy-MM-dd HH:mm:ss")),
                String.valueOf(topicDetail.getThread().getNumSpeak()),//回复数
                isAuthor(post.getUid()) ? "1" : "0",//是帖子的作者还是普通的用户
                escapeQuotes(topicDetail.getThread().getSubject()),//获取帖子的名称
                escapeQuotes(post.getMessage()),//正文
                topicDetail.getThread().getClick14(),
                topicDetail.getClick() == 14 ? "1" : "0");
    }

    protected void appendComments(TopicDetail topicDetail) {
        // The whole page of replies travels as one JSON string argument, which callJs quotes and
        // escapes like any other.
        callJs("addMoreReply", buildCommentsJson(topicDetail).toString());
    }

    /**
     * Builds {data:[...], page, totalpage}; each reply object holds id, uid, avatar, nick, time,
     * message, admin, host and a comments array. A JSONException is printed and the object is
     * returned as far as it was filled. A null reply list gives an empty data array.
     */
    protected JSONObject buildCommentsJson(TopicDetail topicDetail) {
        JSONObject containerJson = new JSONObject();
        try {
            JSONArray dataArray = new JSONArray();
            if (topicDetail.getReply() != null) {
                for (ForumReply reply : topicDetail.getReply()) {
                    collectImageUrls(reply.getMessage());
                    reply.setMessage(fixImageSources(reply.getMessage()));

                    JSONObject replyJson = new JSONObject();
                    replyJson.put("id", reply.getPid());
                    replyJson.put("uid", reply.getUid());
                    replyJson.put("avatar", reply.getAvatar());
                    replyJson.put("nick", escapeQuotes(reply.getNick()));
                    replyJson.put("time", TimeFormatUtils.formatRelativeTime(DateUtils.format(Long.parseLong(reply.getDateline()) * 1000L, "yyyy-MM-dd HH:mm:ss")));
                    // Single quotes become &#39;, double quotes are dropped and newlines become
                    // <br />, e.g. say "hi"\nok becomes say hi<br />ok.
                    replyJson.put("message", escapeHtml(reply.getMessage()));
                    // admin is true when the reply's uid equals the logged-in user's id; host is
                    // true when it equals the topic host's uid.
                    replyJson.put("admin", isAuthor(reply.getUid()));
                    replyJson.put("host", reply.getUid().equals(topicDetail.getHostInfo().getUid()));

                    JSONArray commentArray = new JSONArray();
                    for (PostEntity comment : reply.getComment()) {
                        JSONObject c = new JSONObject();
                        c.put("id", comment.getId());
                        c.put("uid", comment.getUid());
                        c.put("nick", escapeQuotes(comment.getNick()));
                        c.put("message", escapeHtml(comment.getContent()));
                        c.put("admin", isAuthor(comment.getUid()));
                        commentArray.put(c);
                    }
                    replyJson.put("comments", commentArray);
                    dataArray.put(replyJson);
                }
            }
            // page and totalpage are copied through; totalpage stays the string the API returned.
            containerJson.put("data", dataArray);
            containerJson.put("page", topicDetail.getPage());
            containerJson.put("totalpage", topicDetail.getTotalPage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return containerJson;
    }

    /**
     * Builds function('a','b',...) with each argument single-quoted and escaped. For example,
     * callJs("showClickLike", "1") yields showClickLike('1'), and a call with no arguments yields
     * function(). Nothing is sent while the view is null.
     */
    protected void callJs(String function, String... args) {
        StringBuffer jsFunction = new StringBuffer();
        jsFunction.append(function);
        jsFunction.append("(");

        if (args != null && args.length > 0) {
            boolean started = false;
            for (String arg : args) {
                if (started) {
                    jsFunction.append(",");
                } else {
                    started = true;
                }
                jsFunction.append("'");
                jsFunction.append(escapeJsString(arg));
                jsFunction.append("'");
            }
        }
        jsFunction.append(")");
        if (view != null) {
            view.loadJavascript(jsFunction.toString());
        }
    }

    /**
     * Escapes what would end or break a single-quoted JavaScript literal: backslash, both quote
     * kinds, CR, LF and U+2028/U+2029, which JavaScript treats as line terminators. For example,
     * it's becomes it\'s. A null input returns null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    @Override
    public void resetAndRefresh() {
        // Setting pageIndex back to 0 makes the view's reload start paging from the beginning.
        this.pageIndex = 0;
        view.reloadPage();
    }

    protected boolean isResponseOk(ApiResponse response) {
        // Only code 100 counts as success; every other code counts as failure even when a result
        // is present.
        return response.getCode() == 100;
    }

    protected String getCurrentUserId() {
        // Reads the id afresh each time; without user info the previous cached value, possibly
        // null, is returned.
        if (LoginServiceProvider.getInstance().getUserInfo() != null) {
            currentUserId = LoginServiceProvider.getInstance().getUserInfo().getUserId();
        }
        return currentUserId;
    }

    protected boolean isAuthor(String searchUid) {
        //登录后获取userID
        return getCurrentUserId() == null ? false : getCurrentUserId().equals(searchUid);
    }

    protected void collectImageUrls(String raw) {
        // Each rawImg id becomes a full URL made of a fixed host prefix, the id and a /1 suffix,
        // added only if not already in the list.
        Matcher matcher = RAW_IMG_PATTERN.matcher(raw);
        while (matcher.find()) {
            String imgId = "http://p.img4399.com/" + matcher.group(1) + "/1";
            if (!imageUrls.contains(imgId)) {
                imageUrls.add(imgId);
            }
        }
    }

    protected String fixImageSources(String raw) {
        String modified = raw;
        Matcher matcher = IMG_SRC_PATTERN.matcher(modified);
        while (matcher.find()) {
            // String.replace swaps every occurrence of the matched URL at once, e.g. a URL ending
            // in /2#resize_img now ends in /5#resize_img with the same base.
            modified = modified.replace(matcher.group(1), matcher.group(2) + "5#resize_img");
        }
        return modified;
    }

    protected static String escapeQuotes(String raw) {
        if (!StringUtils.isEmpty(raw)) {
            // Each single quote becomes the entity &#39;; null or empty input is returned as is.
            return raw.replaceAll("'", "&#39;");
        }
        return raw;
    }

    protected static String escapeHtml(String raw) {
        if (!StringUtils.isEmpty(raw)) {
            String escaped = escapeQuotes(raw);
            // On top of escapeQuotes, double quotes are removed outright rather than encoded, and
            // newlines become <br />; null or empty input is returned as is.
            escaped = escaped.replaceAll("\"", "");
            escaped = escaped.replaceAll("\n", "<br />");
            return escaped;
        }
        return raw;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns the list that collectImageUrls keeps filling, so callers also see images from
        // pages loaded later.
        return imageUrls;
    }
}
