/*
 * One page of recommended games, with paging inherited from DataListEnity and each game parsed by
 * Gson into a nested ItemEntity. Besides the server fields, each item has two flags, update and
 * installed, that carry no SerializedName. Gson still matches them by field name, so they stay
 * false unless the JSON has those keys or a setter is called. getVersionCode turns the stored
 * version string into an int so that it can be compared as a number.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GamesRecommendListEntity extends DataListEnity implements DisplayItem {

    @SerializedName("list")
    private List<ItemEntity> list;

    public List<ItemEntity> getList() {
        return list;
    }

    public void setList(List<ItemEntity> list) {
        this.list = list;
    }

    /**
     * A static nested class, so Gson can build it without an outer instance. It is also a
     * DisplayItem on its own, apart from the page that holds it.
     */
    public static class ItemEntity implements DisplayItem, Serializable {
        @SerializedName("gameId")
        private String gameId;

        @SerializedName("title")
        private String title;

        @SerializedName("packageName")
        private String packageName;
        @SerializedName("description")
        private String description;

        @SerializedName("icon")
        private String icon;

        @SerializedName("link")
        private String link;

        @SerializedName("size")
        private String size;
        /**
         * Stored as the raw JSON string, and converted only when getVersionCode is called.
         */
        @SerializedName("versionCode")
        private String versionCode;

        /**
         * No JSON key is declared, so this keeps its default of false unless the reply has an
         * update field or setUpdate is called.
         */
        private boolean update;

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        /**
         * Same as update: false by default, and set only through an installed key or the setter.
         */
        private boolean installed;

        public boolean isInstalled() {
            return installed;
        }

        public void setInstalled(boolean installed) {
            this.installed = installed;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * An empty string yields 0; otherwise the string is parsed as a decimal, so "312" gives
         * 312. A value such as "1.2" makes Integer.parseInt throw NumberFormatException out of
         * this getter.
         */
        public int getVersionCode() {
            return StringUtils.isEmpty(versionCode) ? 0 : Integer.parseInt(versionCode);
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }

}
