/*
 * Gson model of one reply in a forum thread: author data (avatar, nick, uid, role), the reply text
 * and its times, and a nested list of PostEntity comments. Nearly every value arrives as a String,
 * including counters such as num and num_comment, so callers must parse them to get numbers. Only
 * some fields have getters, and message is the only one that can be rewritten. toString renders
 * every field and nests comment and role as their own text forms.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class ForumReply {
    private static final String TAG = ForumReply.class.getSimpleName();

    @SerializedName("avatar")
    private String avatar;
    /**
     * Nested comments under this reply. This is null when the key is absent, so check it before
     * iterating.
     */
    @SerializedName("comment")
    private List<PostEntity> comment;
    @SerializedName("dateline")
    private String dateline;
    @SerializedName("grade")
    private String grade;
    @SerializedName("grade_mtag")
    private String gradeMtag;
    @SerializedName("ip")
    private String ip;
    @SerializedName("isthread")
    private String isthread;
    @SerializedName("message")
    private String message;
    @SerializedName("nick")
    private String nick;
    /**
     * Counters are kept as text, so a value of "3" must be parsed. A missing key yields null, not
     * zero.
     */
    @SerializedName("num")
    private String num;
    @SerializedName("num_comment")
    private String numComment;
    @SerializedName("pid")
    private String pid;
    @SerializedName("privatize")
    private String privatize;
    /**
     * Decoded as a nested ForumRole object, unlike the plain string fields around it.
     */
    @SerializedName("role")
    private ForumRole role;
    @SerializedName("search_url")
    private String searchUrl;
    @SerializedName("src")
    private String src;
    @SerializedName("status")
    private String status;
    @SerializedName("tagid")
    private String tagid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("update_time")
    private String updateTime;

    public String getAvatar() {
        return avatar;
    }

    public List<PostEntity> getComment() {
        return comment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The only setter: message can be replaced after decoding, while every other field keeps what
     * Gson set.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getNick() {
        return nick;
    }

    public String getPid() {
        return pid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, while comment and role are inserted bare so their
        // own JSON-like text nests inside.
        return "{" +
                "\"avatar\":" + "\"" + StringUtils.fromString(avatar) + "\"" +
                ",\"comment\":" + StringUtils.fromObject(comment) +
                ",\"dateline\":" + "\"" + StringUtils.fromString(dateline) + "\"" +
                ",\"grade\":" + "\"" + StringUtils.fromString(grade) + "\"" +
                ",\"grade_mtag\":" + "\"" + StringUtils.fromString(gradeMtag) + "\"" +
                ",\"ip\":" + "\"" + StringUtils.fromString(ip) + "\"" +
                ",\"isthread\":" + "\"" + StringUtils.fromString(isthread) + "\"" +
                ",\"message\":" + "\"" + StringUtils.fromString(message) + "\"" +
                ",\"nick\":" + "\"" + StringUtils.fromString(nick) + "\"" +
                ",\"num\":" + "\"" + StringUtils.fromString(num) + "\"" +
                ",\"num_comment\":" + "\"" + StringUtils.fromString(numComment) + "\"" +
                ",\"pid\":" + "\"" + StringUtils.fromString(pid) + "\"" +
                ",\"privatize\":" + "\"" + StringUtils.fromString(privatize) + "\"" +
                ",\"role\":" + StringUtils.fromObject(role) +
                ",\"search_url\":" + "\"" + StringUtils.fromString(searchUrl) + "\"" +
                ",\"src\":" + "\"" + StringUtils.fromString(src) + "\"" +
                ",\"status\":" + "\"" + StringUtils.fromString(status) + "\"" +
                ",\"tagid\":" + "\"" + StringUtils.fromString(tagid) + "\"" +
                ",\"tid\":" + "\"" + StringUtils.fromString(tid) + "\"" +
                ",\"uid\":" + "\"" + StringUtils.fromString(uid) + "\"" +
                ",\"update_time\":" + "\"" + StringUtils.fromString(updateTime) + "\"" +
                "}";
    }
}
