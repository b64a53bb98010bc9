package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

/**
 * Comment loading plus choosing a filter from ResourceCategoryEnum.
 */
public interface VideoCategoryListPresenter extends CommentContract{
    void selectCategory(ResourceCategoryEnum filterType);
}
