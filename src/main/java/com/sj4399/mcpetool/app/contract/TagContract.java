package com.sj4399.mcpetool.app.contract;

/**
 * Tags arrive as one raw JSON string, which the implementation has to parse.
 */
public interface TagContract {
    void showTags(String json);
}
