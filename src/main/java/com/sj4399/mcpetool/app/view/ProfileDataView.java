package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.ArticleEntity;
import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.TopicEntity;

import java.util.List;

/**
 * Not a BaseView. It mixes single-entity callbacks with a topic list and its own error and loading
 * hooks.
 */
public interface ProfileDataView {
    void showComment(CommentEntity comment);

    /**
     * Same signature as ErrorView and ErrorToastView, but those are not extended, so this type is
     * not assignable to them.
     */
    void showError(String errorMessage);

    void hideLoading();

    void showArticle(ArticleEntity article);

    void showTopics(List<TopicEntity> items);

}
