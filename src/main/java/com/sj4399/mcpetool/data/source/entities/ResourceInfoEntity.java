/*
 * Mutable holder for one resource entry: name, url, description, path, a count and a selected
 * flag, each with a getter and setter. It has no SerializedName keys, unlike its neighbours. Until
 * set, selected is false, count is 0 and the strings are null.
 */
package com.sj4399.mcpetool.data.source.entities;

public class ResourceInfoEntity {

    private String name;
    private String url;//url
    private String description;//描述
    private String path;
    private int count;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
