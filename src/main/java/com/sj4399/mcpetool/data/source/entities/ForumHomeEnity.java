/*
 * One page of forum home tags, with paging flags from DataListEnity and the items from the JSON
 * list array.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页数据实体
 */
public class ForumHomeEnity extends DataListEnity implements DisplayItem {

    @SerializedName("list")
    List<ForumHomeItemEntity> list;

    public List<ForumHomeItemEntity> getList() {
        return list;
    }

    public void setList(List<ForumHomeItemEntity> list) {
        this.list = list;
    }
}
