package com.sj4399.mcpetool.event;

/**
 * Unread message counts. type "000" is the total, "001" the system notices (count), "002" the
 * forum notices (bbsCount).
 */
public class MessageCountEvent {
    private String type;
    private int count;
    private int bbsCount;

    public MessageCountEvent setCount(String type, int count, int bbsCount) {
        this.type = type;
        this.count = count;
        this.bbsCount = bbsCount;
        return this;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getSystemCount() {
        return count;
    }

    public int getBbsCount() {
        return bbsCount;
    }
}
