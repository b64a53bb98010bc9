package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:私信页顶部的关系提示: the relation state with the other user ("2" lets letters be sent).
 */
public class UserLetterRelationEntity implements DisplayItem {
    private String userId;
    private String state;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
