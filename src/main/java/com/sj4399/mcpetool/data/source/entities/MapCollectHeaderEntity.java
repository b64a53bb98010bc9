package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:地图合集详情头部
 */
public class MapCollectHeaderEntity extends ResourceCollectHeaderEntity {
}
