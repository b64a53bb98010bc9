/*
 * Wraps one page of messages from JSON: the key list fills messages, and hasNext is kept as read.
 * setMessages lets callers replace the list after parsing.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class McMessagePageEntity {
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("list")
    private List<McMessageEntity> messages;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<McMessageEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<McMessageEntity> messages) {
        this.messages = messages;
    }
}
