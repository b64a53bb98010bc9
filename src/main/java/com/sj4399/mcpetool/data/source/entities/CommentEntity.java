/*
 * Gson model holding a user's fan, follow and new-fan counts, read by their JSON names. Any count
 * missing from the JSON stays 0.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:关注和粉丝数量
 */
public class CommentEntity extends BaseEntity {
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("followCount")
    private int followCount;
    @SerializedName("newFansCount")
    private int newFansCount;

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getNewFansCount() {
        return newFansCount;
    }
}
