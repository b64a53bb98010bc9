/*
 * Callbacks from the chat input. ChatFunctionFragment uses onMenuSelected (0 for album, 1 for
 * camera) and onImagesChanged for the real image paths. The other methods carry text, emoji and
 * face choices.
 */
package com.sj4399.mcpetool.app.widget.chat;

import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoticon;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;

import java.util.List;

public interface ChatMenuListener {

    /**
     * 选择菜单
     */
    void onMenuSelected(int position);

    /**
     * 切换图片
     */
    void onImagesChanged(List<String> imgs);

    /**
     * 提交文本
     */
    boolean onTextSubmitted(String text);

    /**
     * 选中Emoji表情
     */
    void onEmojiSelected(ChatEmoticon emoji);

    /**
     * 删除Emoji表情
     */
    void onEmojiRemoved(ChatEmoticon emoji);

    void onFaceSelected(Faceicon faceicon);


}
