/*
 * Gson model of one message: id, title, content, date, icon, link, status and type come from JSON
 * keys of the same name, all as Strings. Among the parsed fields only type has a setter, so it is
 * the one value that can be overwritten after parsing. selected and editMode carry no
 * @SerializedName, start false and change only through their setters. A key absent from the
 * response leaves its String field null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:消息; selected and editMode are list state only.
 */
public class McMessageEntity extends BaseEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("date")
    private String date;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    private boolean selected;
    private boolean editMode;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
