/*
 * Wraps a single string that Gson reads from the "property" JSON key.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class PropertyEntity {
    @SerializedName("property")
    private String property;

    public String getProperty() {
        return property;
    }
}
