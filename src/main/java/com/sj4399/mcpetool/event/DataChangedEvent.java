package com.sj4399.mcpetool.event;

/**
 * Asks the topic list to redraw the items it shows.
 */
public class DataChangedEvent {
}
