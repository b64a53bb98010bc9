package com.sj4399.mcpetool.event;

/**
 * A JS plugin was collected or uncollected; the favorite plugins list loads again.
 */
public class FavoriteJsEvent {
}
