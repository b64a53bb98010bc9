/*
 * Header for a collection's detail list, holding its id, title, icon and description. Each field
 * has a setter, and no field carries @SerializedName. MapCollectHeaderEntity and
 * SkinCollectHeaderEntity extend it without adding fields.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:合集详情头部
 */
public class ResourceCollectHeaderEntity extends BaseEntity implements DisplayItem {
    private String id;
    private String title;
    private String icon;
    private String description;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
