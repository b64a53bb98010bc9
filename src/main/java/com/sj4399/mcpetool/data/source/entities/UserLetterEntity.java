/*
 * Mutable bean for one conversation summary that Gson fills from the same-named JSON keys.
 * UserLetterEntity_Table reads and writes its package-private fields directly. Only userId and
 * fromId identify the stored row, so saving a newer content, sendTime or status for the same pair
 * updates that row.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * @desc:私信会话; one row per (userId, fromId): the other user and the signed-in user whose
 * list it is. Sent by fans/letter/list and stored by UserLetterEntity_Table.
 */
public class UserLetterEntity extends BaseModel implements DisplayItem {
    @SerializedName("userId")
    String userId;    //对方用户id
    @SerializedName("fromId")
    String fromId;    //本地登录用户id
    @SerializedName("nickName")
    String nickName;
    @SerializedName("content")
    String content;    //最后一条私信
    @SerializedName("sendTime")
    String sendTime;
    /**
     * A String, so code that checks read state compares text; a missing key or a NULL column
     * yields null.
     */
    @SerializedName("status")
    String status;    //是否已读

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
