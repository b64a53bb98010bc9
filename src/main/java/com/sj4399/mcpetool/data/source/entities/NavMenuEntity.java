/*
 * Describes one navigation menu entry as three JSON strings, title, icon and link, which Gson sets
 * and getters read.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class NavMenuEntity {
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    /**
     * Quotes each field, so a null value shows as 'null'.
     */
    @Override public String toString() {
        return "NavMenuEntity{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
