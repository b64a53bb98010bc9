package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.ChannelsEntity;
import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceInfoEntity;

import java.util.List;

/**
 * What PersonCenterPresenter shows: the comment entry, the menu entries, the activity channels,
 * the portrait and the new-games entry.
 */
public interface ProfileDataView {
    void showComment(CommentEntity comment);

    void showArticle(ChannelsEntity article);

    void showTopics(List<ResourceInfoEntity> items);

    void showPortrait(String icon);

    void showNewGamesEntry();

}
