/*
 * Gson model of a thread's short form: text in str, a list of image strings, a summary and the
 * thread id. Only str and images have getters.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class ThreadSummary {
    private static final String TAG = ThreadSummary.class.getSimpleName();

    @SerializedName("str")
    private String str;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("summary")
    private String summary;
    @SerializedName("tid")
    private String tid;

    public String getStr() {
        return str;
    }

    public List<String> getImages() {
        return images;
    }


    @Override
    public String toString() {
        // Values are appended without quotes, and the images list is labelled "mImages" instead of
        // its JSON key "images".
        return "{" +
                "\"str\":" + StringUtils.fromString(str) +
                ",\"mImages\":" + StringUtils.fromObject(images) +
                ",\"summary\":" + StringUtils.fromString(summary) +
                ",\"tid\":" + StringUtils.fromString(tid) +
                '}';
    }
}
