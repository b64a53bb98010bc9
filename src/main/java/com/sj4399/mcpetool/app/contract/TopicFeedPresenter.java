package com.sj4399.mcpetool.app.contract;

/**
 * A paged topic feed.
 */
public interface TopicFeedPresenter extends CommentContract{
}
