package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

/**
 * Combines stats recording and comment loading with letter send, reply and clear.
 */
public interface UserLetterPresenter extends StatsPresenter, CommentContract {

    void showLetter(UserLetterDetailEntity letter);

    void sendLetter(String objId, String letter);

    void replyLetter(String rid, String letter);

    void clearLetter();
}
