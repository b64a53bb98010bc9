/*
 * Mutable bean for one letter that Gson fills from the same-named JSON keys.
 * UserLetterDetailEntity_Table reads and writes its package-private fields directly, so renaming a
 * field means changing that class too. Because content and sendTime are key columns there, editing
 * either one on a saved letter points the next save at a different row.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * @desc:私信详情; one letter of a conversation. Sent by fans/letter/detail and stored by
 * UserLetterDetailEntity_Table; syncState is local only.
 */
public class UserLetterDetailEntity extends BaseModel implements DisplayItem {
    @SerializedName("userId")
    String userId;    //对方用户id
    @SerializedName("fromId")
    String fromId;    //本地登录用户id
    @SerializedName("nickName")
    String nickName;
    @SerializedName("content")
    String content;
    @SerializedName("sendTime")
    String sendTime;
    /**
     * Only 1 has a stated meaning; as an int, a missing JSON key or a NULL column gives 0.
     */
    @SerializedName("type")
    int type;    //1:自己发送
    int syncState;    //1:发送成功 2:发送失败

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }
}
