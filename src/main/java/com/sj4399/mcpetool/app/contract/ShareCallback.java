/*
 * Two share overloads: name and url, with an optional extra element string.
 */
package com.sj4399.mcpetool.app.contract;

public interface ShareCallback {
    void share(String name, String url);
    void share(String name, String url, String element);
}
