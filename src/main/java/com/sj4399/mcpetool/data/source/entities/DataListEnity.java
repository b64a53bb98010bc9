/*
 * Base for paged list replies: Gson fills currentPage and hasNext, and each subclass adds its own
 * list field.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:含有数据列表实体基类
 */
public class DataListEnity extends BaseEntity {

    @SerializedName("currentPage")
    private int currentPage;

    /**
     * Stays false when the key is missing, since Gson leaves an unset boolean at its default.
     */
    @SerializedName("hasNext")
    private boolean hasNext;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
