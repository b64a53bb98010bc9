package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:装扮列表的标题行
 */
public class ShopDecorationTitleEntity implements DisplayItem {
}
