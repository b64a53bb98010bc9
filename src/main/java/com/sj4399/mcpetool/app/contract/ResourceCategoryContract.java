/*
 * Adds selectCategory, which takes a ResourceCategoryEnum, to CommentContract's refresh and paging
 * calls.
 */
package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public interface ResourceCategoryContract extends CommentContract{
    void selectCategory(ResourceCategoryEnum categoryEnum);
}
