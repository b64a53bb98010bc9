/*
 * Gson model for one user in a fans or follow list, with each field read by its JSON name.
 * followStatus is the only field with a setter, so callers can change that state in place without
 * parsing again.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:粉丝/关注的用户, also the relation check result (status, relation).
 */
public class FansEntity extends BaseEntity implements DisplayItem {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("flag")
    private String flag;
    @SerializedName("followStatus")
    private String followStatus;
    /**
     * status and relation are filled from the relation check reply; when the JSON lacks them they
     * stay null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("relation")
    private String relation;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFlag() {
        return flag;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getRelation() {
        return relation;
    }
}
