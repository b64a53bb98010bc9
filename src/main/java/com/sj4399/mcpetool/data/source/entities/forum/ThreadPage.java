/*
 * Paged thread listing that adds a tag info object and a ThreadList to the counters inherited from
 * PageableEntity. Gson fills both from "mtagInfo" and "threadList".
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

/**
 * Thread list
 */
public class ThreadPage extends PageableEntity {
    private static final String TAG = ThreadPage.class.getSimpleName();

    @SerializedName("mtagInfo")
    private TagEntity tagInfo;
    @SerializedName("threadList")
    private ThreadList threadList;

    public ThreadList getThreadList() {
        return threadList;
    }

    public TagEntity getTagInfo() {
        return tagInfo;
    }

    @Override
    public String toString() {
        // Reads the inherited protected counters directly, so they appear next to the thread list.
        // tagInfo is not part of this text.
        return "{" +
                "\"bbsCount\":" + StringUtils.fromObject(bbsCount) +
                ",\"limit\":" + StringUtils.fromObject(limit) +
                ",\"page\":" + StringUtils.fromObject(page) +
                ",\"start\":" + StringUtils.fromObject(start) +
                ",\"totalPage\":" + StringUtils.fromObject(totalPage) +
                ",\"threadList\":" + StringUtils.fromObject(threadList) +
                "}";
    }
}
