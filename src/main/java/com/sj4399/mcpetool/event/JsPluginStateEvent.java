package com.sj4399.mcpetool.event;

/**
 * A JS plugin was switched on or off; plugin lists redraw their items.
 */
public class JsPluginStateEvent {
}
