/*
 * Carries one game entry read from JSON by Gson, each field bound to the key of the same name. All
 * seven fields are strings, and only getters are offered.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class McGameEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;
    @SerializedName("size")
    private String size;
    @SerializedName("label")
    private String label;
    @SerializedName("packageName")
    private String packageName;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Prints all seven fields, including id, which has no getter. Each value is quoted, so a null
     * field shows as, for example, id='null'.
     */
    @Override public String toString() {
        return "McGameEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", size='" + size + '\'' +
                ", label='" + label + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
