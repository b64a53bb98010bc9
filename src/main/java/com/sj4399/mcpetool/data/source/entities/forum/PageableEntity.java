/*
 * Abstract base for paged replies that Gson fills with bbsCount, limit, page, start and totalPage.
 * Subclasses add the list content, and only page and totalPage are exposed publicly.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;

public abstract class PageableEntity {
    private static final String TAG = PageableEntity.class.getSimpleName();

    @SerializedName("bbsCount")
    protected int bbsCount;
    @SerializedName("limit")
    protected int limit;
    @SerializedName("page")
    protected int page;
    @SerializedName("start")
    protected int start;
    @SerializedName("totalPage")
    protected int totalPage;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
