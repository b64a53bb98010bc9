package com.sj4399.mcpetool.app.contract;

import java.util.List;

/**
 * Posts a topic with its board id, its type and a list of selected file strings.
 */
public interface TopicPostPresenter {
    void postTopic(String text, String title, String boardId, String type, List<String> selectedFile);
}
