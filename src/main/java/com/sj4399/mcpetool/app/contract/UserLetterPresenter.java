package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

/**
 * The letter conversation with one user: paged local list, server sync, send and relation.
 */
public interface UserLetterPresenter extends CommentContract {

    void loadLetters();

    void sendLetter(UserLetterDetailEntity entity);

    void loadUserInfo(String userId);

    void followUser(String fromId, String toId);

    void unfollowUser(String fromId, String toId);
}
