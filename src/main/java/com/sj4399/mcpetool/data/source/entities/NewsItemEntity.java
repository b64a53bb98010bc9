/*
 * Gson model of one news article: every field is a String read from the JSON key of the same name.
 * publishTime and abstracts stay raw strings, and nothing here parses them. Only getters exist,
 * and a missing key leaves its field null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:资讯
 */
public class NewsItemEntity extends BaseEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("abstracts")
    private String abstracts;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAbstracts() {
        return abstracts;
    }
}
