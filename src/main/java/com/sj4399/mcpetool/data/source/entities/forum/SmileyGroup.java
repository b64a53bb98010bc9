/*
 * Gson model of one emoticon group: an id, a name, a prefix and a list of ForumTag entries. It
 * sits inside EmoticonList's set, and only the entry list has a getter.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class SmileyGroup {

    private static final String TAG = SmileyGroup.class.getSimpleName();

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    @SerializedName("prefix")
    private String prefix;

    /**
     * This is null when the key is missing, so callers iterating getSmilies must check it first.
     */
    @SerializedName("smilies")
    private List<ForumTag> smilies;


    public List<ForumTag> getSmilies() {
        return smilies;
    }

    @Override
    public String toString() {
        return "{" +
                "\"id\":" + "\"" + StringUtils.fromString(id) + "\"" +
                ",\"name\":" + "\"" + StringUtils.fromString(name) + "\"" +
                ",\"prefix\":" + "\"" + StringUtils.fromString(prefix) + "\"" +
                ",\"smilies\":" + StringUtils.fromObject(smilies) +
                "}";
    }
}
