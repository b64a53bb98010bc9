/*
 * Read-only carrier for one found user. Gson fills userId, nickName and type from the JSON keys of
 * the same names. keword is the only field with a setter, so the other three change only when the
 * object is deserialized.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:搜索到的用户; keword is the search word, set locally for highlighting.
 */
public class UserSearchItemEntity extends BaseEntity implements DisplayItem {
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("type")
    private String type;
    private String keword;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public String getKeword() {
        return keword;
    }

    public void setKeword(String keword) {
        this.keword = keword;
    }
}
