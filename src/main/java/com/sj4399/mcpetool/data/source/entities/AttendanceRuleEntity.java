/*
 * Gson model of the sign-in rules reply, whose JSON array "list" is read into rewardItems as
 * strings.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;
import java.util.List;

/**
 * @desc:签到规则
 */
public class AttendanceRuleEntity extends BaseEntity {
    @SerializedName("list")
    private List<String> rewardItems;

    public List<String> getRewardItems() {
        return rewardItems;
    }
}
