/*
 * Gson model pairing a user id with a nested ForumRole. Only uid has a getter, so the role is
 * visible only through toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ForumUser {
    private static final String TAG = ForumUser.class.getSimpleName();

    @SerializedName("role")
    private ForumRole role;

    @SerializedName("uid")
    private String uid;

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Unlike most other models here, uid is written without surrounding quotes.
        return "{" +
                "\"role\":" + StringUtils.fromObject(role) +
                ",\"uid\":" + StringUtils.fromString(uid) +
                "}";
    }
}
