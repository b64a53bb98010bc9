/*
 * Gson reads only the msg key into this class; getMsg returns it, or null if the key is absent.
 */
package com.sj4399.mcpetool.data.source.entities.comment;

import com.google.gson.annotations.SerializedName;

/**
 * 评论返回的消息结点
 */
public class CommentMsgEntity {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
