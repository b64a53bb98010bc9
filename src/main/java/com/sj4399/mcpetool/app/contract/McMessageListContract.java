package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

import java.util.List;

/**
 * The message list: paged, with select-all and deleting the selected messages.
 */
public interface McMessageListContract extends CommentContract {

    void setAllSelected(List<McMessageEntity> messages, List<McMessageEntity> selected);

    void deleteSelected(List<McMessageEntity> messages, List<McMessageEntity> selected);
}
