/*
 * Holds a list of hot scripts as one DisplayItem. The list has no JSON key of its own and is
 * passed by reference, with no copy.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

/**
 * @desc: js推荐列表头部实体类
 */
public class JsHeaderEntity implements DisplayItem {

    private List<JsNormalEntity> hotJsList;

    public List<JsNormalEntity> getHotJsList() {
        return hotJsList;
    }

    public void setHotJsList(List<JsNormalEntity> hotJsList) {
        this.hotJsList = hotJsList;
    }
}
