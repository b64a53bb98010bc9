/*
 * Holds one sendTime string, which is null until setSendTime is called; nothing here parses or
 * formats it.
 */
package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:私信列表中的时间分隔
 */
public class UserLetterDateEntity implements DisplayItem {
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
