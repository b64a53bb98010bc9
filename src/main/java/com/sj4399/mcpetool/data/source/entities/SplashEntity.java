/*
 * Gson fills all five string fields from the same-named JSON keys, and none can be changed
 * afterwards because there are no setters.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:闪屏广告; time is the display time in seconds.
 */
public class SplashEntity extends BaseEntity {
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("link")
    private String link;
    @SerializedName("linkType")
    private String linkType;
    /**
     * Kept as text, so a caller that needs seconds must parse it and handle null or non-numeric
     * values itself.
     */
    @SerializedName("time")
    private String time;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getTime() {
        return time;
    }
}
