/*
 * Five String fields, none with accessors; Gson fills the class and its only behaviour is
 * toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

/**
 * 话题摘要，包含话题图标，名称，分类id，名称
 */
public class TagSummaryEntity {

    private static final String TAG = TagSummaryEntity.class.getSimpleName();

    @SerializedName("icon")
    private String icon;
    /**
     * A String here, whereas KindSub reads the same kind_id key as an int.
     */
    @SerializedName("kind_id")
    private String kindId;
    @SerializedName("kind_name")
    private String kindName;
    @SerializedName("tagid")
    private String tagId;
    @SerializedName("tagname")
    private String tagName;

    /**
     * Unlike the other entities, this version writes a literal quote before and after each
     * formatString result.
     */
    @Override
    public String toString() {
        return "{" +
                "\"icon\":\"" + StringUtils.formatString(icon) +
                "\",\"kind_id\":\"" + StringUtils.formatString(kindId) +
                "\",\"kind_name\":\"" + StringUtils.formatString(kindName) +
                "\",\"tagid\":\"" + StringUtils.formatString(tagId) +
                "\",\"tagname\":\"" + StringUtils.formatString(tagName) +
                "\"}";
    }
}
