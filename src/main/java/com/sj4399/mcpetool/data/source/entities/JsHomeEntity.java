/*
 * Script home page reply: Gson fills the hot and newest arrays into two lists of JsNormalEntity.
 * The paging flags come from DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @seealso:js脚本首页
 */
public class JsHomeEntity extends DataListEnity {

    @SerializedName("hot")
    private List<JsNormalEntity> hotJsList;

    /**
     * The JSON key newest maps to newJsList.
     */
    @SerializedName("newest")
    private List<JsNormalEntity> newJsList;

    public List<JsNormalEntity> getHotJsList() {
        return hotJsList;
    }

    public void setHotJsList(List<JsNormalEntity> hotJsList) {
        this.hotJsList = hotJsList;
    }

    public List<JsNormalEntity> getNewJsList() {
        return newJsList;
    }

    public void setNewJsList(List<JsNormalEntity> newJsList) {
        this.newJsList = newJsList;
    }

}
