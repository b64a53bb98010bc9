/*
 * Item filled by Gson from the JSON fields id, title, icon, link and iconLocal, and saved through
 * DBFlow as a BaseModel; only id and title reach the database table.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserActiveEntity extends BaseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    /**
     * Has no database column, so an entity loaded through the adapter has 0 here.
     */
    @SerializedName("iconLocal")
    private int iconLocal;
    /**
     * Has no SerializedName and no column; it starts false, and an entity loaded through the
     * adapter keeps it false until it is set.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconLocal() {
        return iconLocal;
    }

    public void setIconLocal(int iconLocal) {
        this.iconLocal = iconLocal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
