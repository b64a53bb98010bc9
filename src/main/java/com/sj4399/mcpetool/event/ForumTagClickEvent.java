package com.sj4399.mcpetool.event;

/**
 * A forum tag on the forum home was clicked.
 */
public class ForumTagClickEvent {
}
