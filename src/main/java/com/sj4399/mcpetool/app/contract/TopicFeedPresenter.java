package com.sj4399.mcpetool.app.contract;

/**
 * Comment loading plus a feed refresh that takes no arguments.
 */
public interface TopicFeedPresenter extends CommentContract{

    void refreshFeed();

}
