/*
 * Gson model of message counters keyed by the numeric strings "16", "12" and "18" plus "bbs_cmt".
 * getCommentTotal adds the comment count to bbsComment, so 3 and 2 give 5.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class MessageStats {
    private static final String TAG = MessageStats.class.getSimpleName();

    @SerializedName("16")
    private int likeCount;

    @SerializedName("12")
    private int commentCount;

    @SerializedName("18")
    private int systemCount;

    @SerializedName("bbs_cmt")
    private int bbsComment;

    /**
     * A key absent from the JSON contributes 0, because Gson leaves that int at its default.
     */
    public int getCommentTotal() {
        return commentCount + bbsComment;
    }

    @Override
    public String toString() {
        return "{" +
                "\"like\":" + "\"" + StringUtils.fromObject(likeCount) + "\"" +
                ",\"comment\":" + "\"" + StringUtils.fromObject(commentCount) + "\"" +
                ",\"system\":" + "\"" + StringUtils.fromObject(systemCount) + "\"" +
                "}";
    }
}
