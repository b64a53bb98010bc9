package com.sj4399.mcpetool.app.contract;

import java.util.List;

/**
 * Besides comment loading, getImages is the only member here that returns data to the caller.
 */
public interface TopicDetailContract extends CommentContract {

    void showTitle(String title);

    void showTopic(String topic);

    void setLoading(boolean loading);

    void showError(String error);

    void showEmpty();

    void showReply(String rid, String object);

    void hideProgress();

    void showImages(String title, List<String> images);

    List<String> getImages();

    void clearImages();
}
