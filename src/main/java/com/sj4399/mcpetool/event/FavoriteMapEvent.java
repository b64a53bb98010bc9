package com.sj4399.mcpetool.event;

/**
 * A map was collected or uncollected; the favorite maps list loads again.
 */
public class FavoriteMapEvent {
}
