/*
 * Detail of a skin collection as parsed by Gson: the collection's id, title, icon and description,
 * plus its skins under the JSON key "list". Only getters exist. A missing key leaves its field
 * null, so getList can return null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;
import java.util.List;

/**
 * @desc:皮肤合集详情
 */
public class SkinColletionDetailEntity extends BaseEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("list")
    private List<SkinEntity> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public List<SkinEntity> getList() {
        return list;
    }
}
