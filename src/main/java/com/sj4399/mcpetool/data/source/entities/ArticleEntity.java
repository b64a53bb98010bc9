package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:文章
 */
public class ArticleEntity extends BaseEntity implements DisplayItem {
}
