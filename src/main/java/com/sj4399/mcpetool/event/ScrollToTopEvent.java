package com.sj4399.mcpetool.event;

/**
 * Asks the topic list to scroll back to its first row.
 */
public class ScrollToTopEvent {
}
