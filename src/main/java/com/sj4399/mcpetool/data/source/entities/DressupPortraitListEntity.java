/*
 * Holds a portrait list payload read by Gson through its SerializedName keys, where the JSON key
 * avatar fills the avatars list. There are no setters, so the fields are set only during
 * deserialization.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DressupPortraitListEntity {

    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("avatar")
    private List<DressupPortraitEntity> avatars;

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<DressupPortraitEntity> getAvatars() {
        return avatars;
    }
}
