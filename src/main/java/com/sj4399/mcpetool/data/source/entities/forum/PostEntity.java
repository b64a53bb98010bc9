/*
 * Gson model of one post in which every one of its fourteen keys, upvote and ord included, is kept
 * as a String. Only content, id, nick and uid have getters; the other fields can be reached only
 * through toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class PostEntity {

    private static final String TAG = PostEntity.class.getSimpleName();

    /**
     * Null when the key is absent; no field here has an initial value.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("dateline")
    private String dateline;
    @SerializedName("id")
    private String id;
    @SerializedName("nick")
    private String nick;
    @SerializedName("ord")
    private String ord;
    @SerializedName("pid")
    private String pid;
    @SerializedName("ptype")
    private String ptype;
    @SerializedName("search_url")
    private String searchUrl;
    /**
     * The annotation must match the response key exactly as written, tablieid.
     */
    @SerializedName("tablieid")
    private String tablieId;
    @SerializedName("tid")
    private String tid;
    @SerializedName("topid")
    private String topid;
    @SerializedName("touid")
    private String touid;
    @SerializedName("uid")
    private String uid;
    /**
     * A String, unlike the int counters in TagEntity or TopicDetailSub, so code that needs a
     * number must parse it.
     */
    @SerializedName("upvote")
    private String upvote;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Lists all fourteen fields in declaration order, each through StringUtils.formatString, under
     * the same keys as the annotations. A new field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "{" +
                "\"content\":" + StringUtils.formatString(content) +
                ",\"dateline\":" + StringUtils.formatString(dateline) +
                ",\"id\":" + StringUtils.formatString(id) +
                ",\"nick\":" + StringUtils.formatString(nick) +
                ",\"ord\":" + StringUtils.formatString(ord) +
                ",\"pid\":" + StringUtils.formatString(pid) +
                ",\"ptype\":" + StringUtils.formatString(ptype) +
                ",\"search_url\":" + StringUtils.formatString(searchUrl) +
                ",\"tablieid\":" + StringUtils.formatString(tablieId) +
                ",\"tid\":" + StringUtils.formatString(tid) +
                ",\"topid\":" + StringUtils.formatString(topid) +
                ",\"touid\":" + StringUtils.formatString(touid) +
                ",\"uid\":" + StringUtils.formatString(uid) +
                ",\"upvote\":" + StringUtils.formatString(upvote) +
                '}';
    }
}
