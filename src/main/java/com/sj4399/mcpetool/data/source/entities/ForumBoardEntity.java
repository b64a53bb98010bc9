package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:版块
 */
public class ForumBoardEntity extends BaseEntity implements DisplayItem {
}
