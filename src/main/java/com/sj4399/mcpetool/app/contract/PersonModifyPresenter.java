package com.sj4399.mcpetool.app.contract;

/**
 * Nickname and avatar edits each take the new value as one string.
 */
public interface PersonModifyPresenter {

    void changeNickname(String nickname);

    void changeAvatar(String path);
}
