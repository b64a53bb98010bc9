package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

import java.util.List;

/**
 * Append and show both take the full entity list plus a separate list of unread entities.
 */
public interface McMessageListContract extends CommentContract {

    void appendMessages(List<McMessageEntity> entities, List<McMessageEntity> unreads);

    void showMessages(List<McMessageEntity> entities, List<McMessageEntity> unreads);
}
