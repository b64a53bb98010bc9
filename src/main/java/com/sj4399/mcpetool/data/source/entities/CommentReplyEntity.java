/*
 * Wraps a list of CommentListEntity reply items as one DisplayItem. The getter and setter hand
 * over the same list reference, with no copy.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;

import java.util.List;

public class CommentReplyEntity implements DisplayItem {
    private List<CommentListEntity.ReplyItemEntity> replyItemEntityList;

    public List<CommentListEntity.ReplyItemEntity> getReplyItemEntityList() {
        return replyItemEntityList;
    }

    public void setReplyItemEntityList(List<CommentListEntity.ReplyItemEntity> replyItemEntityList) {
        this.replyItemEntityList = replyItemEntityList;
    }
}
