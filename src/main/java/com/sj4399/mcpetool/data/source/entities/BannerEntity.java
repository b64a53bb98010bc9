/*
 * Gson-mapped banner with an id, a title, an icon, a link and a link type, each read from the JSON
 * key of the same name. It is marked as a DisplayItem and so is Serializable.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class BannerEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * Kept as a raw int; nothing in this class maps a value to a kind of link, and a missing key
     * leaves it 0.
     */
    @SerializedName("linkType")
    private int linkType;
    @SerializedName("link")
    private String link;
    @SerializedName("icon")
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
