package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

/**
 * A paged list filtered by a ResourceCategoryEnum.
 */
public interface VideoCategoryListPresenter extends CommentContract{

    void setCategory(ResourceCategoryEnum category);
}
