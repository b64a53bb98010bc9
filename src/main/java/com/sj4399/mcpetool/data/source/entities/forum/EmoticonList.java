/*
 * Gson model of an emoticon catalogue: a version number and one set holding a base url plus smiley
 * groups, each group listing ForumTag entries. Consumers reach the groups through
 * getFaces().getSmilies().
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class EmoticonList {
    private static final String TAG = EmoticonList.class.getSimpleName();

    @SerializedName("version")
    private int version;

    @SerializedName("faces")
    private EmoticonSet faces;

    public EmoticonSet getFaces() {
        return faces;
    }

    @Override
    public String toString() {
        // version is an int but is wrapped in quotes here, so version 3 renders as "version":"3".
        return "{" +
                "\"version\":" + "\"" + StringUtils.fromObject(version) + "\"" +
                ",\"faces\":" + StringUtils.fromObject(faces) +
                "}";
    }

    /**
     * Decoded from the "faces" object. getUrl returns url exactly as received, next to the group
     * list.
     */
    public class EmoticonSet {
        @SerializedName("url")
        private String url;
        @SerializedName("smilies")
        private List<SmileyGroup> smilies;

        public List<SmileyGroup> getSmilies() {
            return smilies;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"url\":" + "\"" + StringUtils.fromString(url) + "\"" +
                    ",\"smilies\":" + StringUtils.fromObject(smilies) +
                    "}";
        }
    }
}
