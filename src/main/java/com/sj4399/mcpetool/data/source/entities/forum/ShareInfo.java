/*
 * Gson model holding share data (images, summary, title and url), all as strings. It has no
 * getters, so outside this class the values are seen only through toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ShareInfo {

    private static final String TAG = ShareInfo.class.getSimpleName();

    @SerializedName("images")
    private String images;
    @SerializedName("summary")
    private String summary;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;

    @Override
    public String toString() {
        // Every value is quoted, so images stays a single quoted string rather than a list.
        return "{" +
                "\"images\":" + "\"" + StringUtils.fromString(images) + "\"" +
                ",\"summary\":" + "\"" + StringUtils.fromString(summary) + "\"" +
                ",\"title\":" + "\"" + StringUtils.fromString(title) + "\"" +
                ",\"url\":" + "\"" + StringUtils.fromString(url) + "\"" +
                "}";
    }
}
