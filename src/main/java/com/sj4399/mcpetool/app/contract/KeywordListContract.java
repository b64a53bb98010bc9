package com.sj4399.mcpetool.app.contract;

/**
 * A paged search list; setKeyword sets the search word for the next refresh.
 */
public interface KeywordListContract extends CommentContract {

    void setKeyword(String keyword);
}
