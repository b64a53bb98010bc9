/*
 * One page of scripts, with paging flags from DataListEnity and the items under the JSON key list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description: js脚本列表
 */
public class JsListEntity extends DataListEnity {

    @SerializedName("list")
    List<JsNormalEntity> list;

    public List<JsNormalEntity> getList() {
        return list;
    }

    public void setList(List<JsNormalEntity> list) {
        this.list = list;
    }
}
