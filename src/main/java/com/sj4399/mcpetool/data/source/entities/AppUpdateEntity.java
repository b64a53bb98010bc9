package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:版本更新; forceUpdate 1 forces the update, remindMode 1 or 0 picks how to remind;
 * key names the navigation entry whose new-prompt the update shows.
 */
public class AppUpdateEntity extends BaseEntity {
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("updateInfo")
    private String updateInfo;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("forceUpdate")
    private int forceUpdate;
    @SerializedName("remindMode")
    private int remindMode;
    @SerializedName("key")
    private String key;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getRemindMode() {
        return remindMode;
    }

    public String getKey() {
        return key;
    }
}
