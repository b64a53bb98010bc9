/*
 * One page of resource collections: Gson fills list from the JSON key "list" with CollectionItem
 * entries, each holding a collection's id, title and icon. MapCollectionsListEntity and
 * SkinCollectionsListEntity extend this class without changes, so both parse the same JSON shape.
 * getList is null when the key is absent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

import java.util.List;

/**
 * @desc:资源合集列表(一页); the base of the map and skin collection lists.
 */
public class ResourceCollectionsListEntity extends DataListEnity {
    @SerializedName("list")
    private List<CollectionItem> list;

    public List<CollectionItem> getList() {
        return list;
    }

    /**
     * One collection: its id, title and cover.
     */
    public static class CollectionItem extends BaseEntity implements DisplayItem {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("icon")
        private String icon;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
