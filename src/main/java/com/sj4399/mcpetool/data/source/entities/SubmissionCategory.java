/*
 * Read-only Gson model pairing a category id with its title, both read as strings from the
 * same-named JSON keys; absent keys stay null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:投稿分类
 */
public class SubmissionCategory extends BaseEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
