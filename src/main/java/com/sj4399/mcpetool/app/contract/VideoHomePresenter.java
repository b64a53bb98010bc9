package com.sj4399.mcpetool.app.contract;

/**
 * The resource home pages (maps, plugins, skins, servers, videos) and the newest lists: paged.
 */
public interface VideoHomePresenter extends CommentContract {
}
