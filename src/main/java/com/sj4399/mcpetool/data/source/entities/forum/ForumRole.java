/*
 * Gson model of a user's forum role: an icon, a numeric id, a name and a numeric type. Each has a
 * getter and a setter, so a role can also be built or adjusted in code.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ForumRole {

    private static final String TAG = ForumRole.class.getSimpleName();

    /**
     * Fields are protected, so subclasses and classes in this package can use them without the
     * accessors.
     */
    @SerializedName("role_icon")
    protected String roleIcon;

    @SerializedName("role_id")
    protected int roleId;

    @SerializedName("role_name")
    protected String roleName;

    @SerializedName("role_type")
    protected int roleType;

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public String toString() {
        // role_id is written first, ahead of its declared position. Both ints are quoted like
        // strings, so role_id 5 renders as "role_id":"5".
        return "{" +
                "\"role_id\":" + "\"" + StringUtils.fromObject(roleId) + "\"" +
                ",\"role_icon\":" + "\"" + StringUtils.fromString(roleIcon) + "\"" +
                ",\"role_name\":" + "\"" + StringUtils.fromString(roleName) + "\"" +
                ",\"role_type\":" + "\"" + StringUtils.fromObject(roleType) + "\"" +
                "}";
    }
}
