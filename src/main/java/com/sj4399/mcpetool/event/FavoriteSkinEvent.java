package com.sj4399.mcpetool.event;

/**
 * A skin was collected or uncollected; the favorite skins list loads again.
 */
public class FavoriteSkinEvent {
}
