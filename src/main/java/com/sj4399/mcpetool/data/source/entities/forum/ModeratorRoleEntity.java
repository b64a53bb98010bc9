/*
 * Extends ForumRole with adminInfo, grade, an isAdmin flag and uid. None of these four fields has
 * an accessor, so Gson sets them and only toString reads them.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ModeratorRoleEntity extends ForumRole {

    private static final String TAG = ModeratorRoleEntity.class.getSimpleName();

    /**
     * Nested object whose five int fields come from ThreadOperationEntity.
     */
    @SerializedName("adminInfo")
    private ThreadOperationEntity adminInfo;
    @SerializedName("grade")
    private int grade;
    @SerializedName("isAdmin")
    private boolean isAdmin;
    @SerializedName("uid")
    private String uid;

    /**
     * role_id, role_name and role_type are read from the inherited ForumRole fields.
     */
    @Override
    public String toString() {
        return "{" +
                "\"adminInfo\":" + StringUtils.format(adminInfo) +
                ",\"grade\":" + StringUtils.format(grade) +
                ",\"isAdmin\":" + StringUtils.format(isAdmin) +
                ",\"role_id\":" + StringUtils.format(roleId) +
                ",\"role_name\":" + StringUtils.formatString(roleName) +
                ",\"role_type\":" + StringUtils.format(roleType) +
                ",\"uid\":" + StringUtils.formatString(uid) +
                '}';
    }
}
