package com.sj4399.mcpetool.app.contract;

import java.util.List;

/**
 * Uploads the selected images, then posts the topic.
 */
public interface TopicPostPresenter {

    void uploadAndPublish(String forumId, String groupId, String title, String content, List<String> imagePaths);
}
