/*
 * Gson model splitting a thread listing into two lists of TopicDetailSub: the "top" entries and
 * the "normal" entries. Either list is null if its key is absent, so callers combining them must
 * check both.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class ThreadList {
    private static final String TAG = ThreadList.class.getSimpleName();

    @SerializedName("top")
    private List<TopicDetailSub> top;

    @SerializedName("normal")
    private List<TopicDetailSub> normal;

    public List<TopicDetailSub> getTop() {
        return top;
    }

    public List<TopicDetailSub> getNormal() {
        return normal;
    }

    @Override
    public String toString() {
        return "{" +
                "\"top\":" + StringUtils.fromObject(top) +
                ",\"normal\":" + StringUtils.fromObject(normal) +
                "}";
    }
}
