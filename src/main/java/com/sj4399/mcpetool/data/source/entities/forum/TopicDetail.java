/*
 * Gson model of a thread's detail page: the thread itself as a TopicDetailSub, its host user, the
 * logged-in user's role, tag summary, share data, summary and one page of ForumReply items. page
 * is an int but totalPage arrives as a String, so comparing page 2 against "5" needs a parse
 * first. Only click, hostInfo, page, reply, thread and totalPage have getters; the other fields
 * appear only in toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class TopicDetail {
    private static final String TAG = TopicDetail.class.getSimpleName();

    @SerializedName("activity")
    private int activity;
    @SerializedName("cid")
    private int cid;
    @SerializedName("click")
    private int click;
    /**
     * The element type is Object, so Gson decodes each entry into generic maps, lists, strings,
     * doubles or booleans instead of a model class.
     */
    @SerializedName("click_14_users")
    private List<Object> click14Users;
    @SerializedName("flow")
    private int flow;
    @SerializedName("hostInfo")
    private ForumUser hostInfo;
    @SerializedName("limit")
    private int limit;
    @SerializedName("loginUser")
    private ModeratorRoleEntity loginUser;
    @SerializedName("model")
    private String model;
    @SerializedName("mtagInfo")
    private TagSummaryEntity mtagInfo;
    @SerializedName("page")
    private int page;
    @SerializedName("pid")
    private int pid;
    /**
     * Replies on the current page. This is null when the key is absent.
     */
    @SerializedName("reply")
    private List<ForumReply> reply;
    @SerializedName("share")
    private ShareInfo share;
    @SerializedName("summary")
    private ThreadSummary summary;
    @SerializedName("template")
    private int template;
    @SerializedName("thread")
    private TopicDetailSub thread;
    @SerializedName("tip")
    private String tip;
    /**
     * Stored as a String while page is an int. An absent key gives null, so parsing must handle
     * that before comparing with getPage.
     */
    @SerializedName("totalPage")
    private String totalPage;


    public int getClick() {
        return click;
    }

    public ForumUser getHostInfo() {
        return hostInfo;
    }

    public int getPage() {
        return page;
    }

    public List<ForumReply> getReply() {
        return reply;
    }

    public TopicDetailSub getThread() {
        return thread;
    }

    public String getTotalPage() {
        return totalPage;
    }


    @Override
    public String toString() {
        // Ints are quoted and nested objects are inserted bare, so click 120 renders as
        // "click":"120".
        return "{" +
                "\"activity\":" + "\"" + StringUtils.fromObject(activity) + "\"" +
                ",\"cid\":" + "\"" + StringUtils.fromObject(cid) + "\"" +
                ",\"click\":" + "\"" + StringUtils.fromObject(click) + "\"" +
                ",\"click_14_users\":" + StringUtils.fromObject(click14Users) +
                ",\"flow\":" + "\"" + StringUtils.fromObject(flow) + "\"" +
                ",\"hostInfo\":" + StringUtils.fromObject(hostInfo) +
                ",\"limit\":" + "\"" + StringUtils.fromObject(limit) + "\"" +
                ",\"loginUser\":" + StringUtils.fromObject(loginUser) +
                ",\"model\":" + "\"" + StringUtils.fromString(model) + "\"" +
                ",\"mtagInfo\":" + StringUtils.fromObject(mtagInfo) +
                ",\"page\":" + "\"" + StringUtils.fromObject(page) + "\"" +
                ",\"pid\":" + "\"" + StringUtils.fromObject(pid) + "\"" +
                ",\"reply\":" + StringUtils.fromObject(reply) +
                ",\"share\":" + StringUtils.fromObject(share) +
                ",\"summary\":" + StringUtils.fromObject(summary) +
                ",\"template\":" + "\"" + StringUtils.fromObject(template) + "\"" +
                ",\"thread\":" + StringUtils.fromObject(thread) +
                ",\"tip\":" + "\"" + StringUtils.fromString(tip) + "\"" +
                ",\"totalPage\":" + "\"" + StringUtils.fromString(totalPage) + "\"" +
                "}";
    }
}
