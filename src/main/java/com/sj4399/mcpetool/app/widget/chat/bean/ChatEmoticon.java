package com.sj4399.mcpetool.app.widget.chat.bean;

/**
 * An emoji of the chat keyboard's emoji pages: the text it puts into the input.
 */
public class ChatEmoticon {
    private final String text;

    public ChatEmoticon(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
