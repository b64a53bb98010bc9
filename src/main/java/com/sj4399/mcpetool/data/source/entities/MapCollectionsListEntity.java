package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:地图合集列表(一页)
 */
public class MapCollectionsListEntity extends ResourceCollectionsListEntity {
}
