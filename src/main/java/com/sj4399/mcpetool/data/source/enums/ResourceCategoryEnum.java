package com.sj4399.mcpetool.data.source.enums;

/**
 * @desc:资源列表的排序分类; getType() is the {type} path segment of the category list requests
 * (map, skin, js and video lists).
 */
public enum ResourceCategoryEnum {
    EDITOR_CHOICE("recommend"),    //小编推荐
    HOT("hot");                     //最热

    private final String type;

    ResourceCategoryEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
