/*
 * Gson-mapped forum tag entry with an id, a name, an icon and a thread count, read from lowercase
 * and snake_case JSON keys.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc: 首页列表项实体
 */
public class ForumHomeItemEntity extends BaseEntity implements DisplayItem {
    @SerializedName("tagid")
    private String tagId;                 //标签id
    @SerializedName("tagname")
    private String tagName;                 //标签名称
    @SerializedName("icon")
    private String icon;                    //图标
    /**
     * Kept as the String the server sends, so it must be parsed before any arithmetic.
     */
    @SerializedName("num_thread_total")
    private String numThreadTotal;         //数量


    /**
     * The accessor names use the JSON spelling tagid, while the field is tagId. Gson reads the
     * fields, so parsing follows the SerializedName and not these names.
     */
    public String getTagid() {
        return tagId;
    }

    public void setTagid(String tagid) {
        this.tagId = tagid;
    }

    public String getTagname() {
        return tagName;
    }

    public void setTagname(String tagname) {
        this.tagName = tagname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNumThreadTotal() {
        return numThreadTotal;
    }

    public void setNumThreadTotal(String numThreadTotal) {
        this.numThreadTotal = numThreadTotal;
    }
}
