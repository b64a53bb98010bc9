/*
 * Read-only description of one video as Gson builds it from the server's JSON. Every field is a
 * String filled from the key named in its @SerializedName. Because there are no setters, the
 * object changes only through deserialization, and any key missing from the response leaves its
 * field null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:视频
 */
public class VideoEntity extends BaseEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    @SerializedName("fid")
    private String fid;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("addTime")
    private String addTime;
    @SerializedName("link")
    private String link;
    /**
     * playAmount is kept as a String, so showing or comparing it as a number needs parsing first.
     */
    @SerializedName("playAmount")
    private String playAmount;

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getLink() {
        return link;
    }

    public String getPlayAmount() {
        return playAmount;
    }
}
