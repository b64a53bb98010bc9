package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:地图; stored in the MapEntity table by MapEntityAdapter.
 */
public class MapEntity extends ResourceEntity {
}
