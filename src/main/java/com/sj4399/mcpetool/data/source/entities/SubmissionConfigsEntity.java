/*
 * Gson fills two lists and two ints from the JSON keys category, gameVersions, level and num;
 * without setters the values stay as parsed.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;
import java.util.List;

/**
 * @desc:投稿配置: categories, game versions, the user level and the uploads left today.
 */
public class SubmissionConfigsEntity extends BaseEntity {
    @SerializedName("category")
    private List<SubmissionCategory> category;
    @SerializedName("gameVersions")
    private List<TitleEntity> gameVersions;
    /**
     * Both ints fall back to 0 when their key is missing, so 0 cannot be told apart from an absent
     * value.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("num")
    private int num;

    public List<SubmissionCategory> getCategory() {
        return category;
    }

    public List<TitleEntity> getGameVersions() {
        return gameVersions;
    }

    public int getLevel() {
        return level;
    }

    public int getNum() {
        return num;
    }
}
