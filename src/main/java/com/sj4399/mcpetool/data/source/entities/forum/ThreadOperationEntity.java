/*
 * Holds five int fields read from the delComment, delReply, delThread, editReply and editThread
 * keys; ModeratorRoleEntity nests it under adminInfo.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ThreadOperationEntity {

    private static final String TAG = ThreadOperationEntity.class.getSimpleName();

    /**
     * Each field reads 0 when its key is missing; with no getters, the values are visible only
     * through toString.
     */
    @SerializedName("delComment")
    private int delComment;
    @SerializedName("delReply")
    private int delReply;
    @SerializedName("delThread")
    private int delThread;
    @SerializedName("editReply")
    private int editReply;
    @SerializedName("editThread")
    private int editThread;

    @Override
    public String toString() {
        return "{" +
                "\"delComment\":" + StringUtils.format(delComment) +
                ",\"delReply\":" + StringUtils.format(delReply) +
                ",\"delThread\":" + StringUtils.format(delThread) +
                ",\"editReply\":" + StringUtils.format(editReply) +
                ",\"editThread\":" + StringUtils.format(editThread) +
                '}';
    }
}
