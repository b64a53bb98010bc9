/*
 * Gson model of one emoticon entry inside a SmileyGroup, with an id, a name and a unified string.
 * Only id and unified have getters, and name shows up only in toString output.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ForumTag {
    private static final String TAG = ForumTag.class.getSimpleName();

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Returned exactly as received; nothing here converts it.
     */
    @SerializedName("unified")
    private String unified;

    public String getUnified() {
        return unified;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "{" +
                "\"id\":" + "\"" + StringUtils.fromString(id) + "\"" +
                ",\"name\":" + "\"" + StringUtils.fromString(name) + "\"" +
                ",\"unified\":" + "\"" + StringUtils.fromString(unified) + "\"" +
                "}";
    }
}
