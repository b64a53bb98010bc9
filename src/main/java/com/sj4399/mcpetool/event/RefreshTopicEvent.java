package com.sj4399.mcpetool.event;

/**
 * Asks the topic list to load its topics again (after a topic was posted or deleted).
 */
public class RefreshTopicEvent {
}
