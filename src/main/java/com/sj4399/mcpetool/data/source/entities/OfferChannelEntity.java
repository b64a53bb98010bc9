package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:积分墙渠道; name is the offer SDK the channel uses.
 */
public class OfferChannelEntity extends BaseEntity {
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("channelId")
    private String channelId;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChannelId() {
        return channelId;
    }
}
