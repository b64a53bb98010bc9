/*
 * Holds a string-to-string map by reference without copying, so later changes to the caller's map
 * show through; the setter chains.
 */
package com.sj4399.mcpetool.event;

import java.util.Map;

public class ExtrasHolder {

    private Map<String, String> extras;

    public Map<String, String> getExtras() {
        return extras;
    }

    public ExtrasHolder setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }
}
