/*
 * Shared resource model that is read from server JSON and stored in the local database. Gson fills
 * each field from its @SerializedName key, and because the class extends DBFlow's BaseModel,
 * subclasses such as SkinEntity can be saved as table rows. Fields are package-private, so
 * same-package code reads and writes them without accessors. Most fields have only getters; id,
 * title, isCollect and path also have setters, so those are the values that can change after
 * loading.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * @desc:资源(地图、皮肤、js)的基类; the stored columns are the package-level fields the table
 * adapters bind, fid and printScreen come only from the server.
 */
public class ResourceEntity extends BaseModel implements DisplayItem {
    @SerializedName("id")
    String id;
    @SerializedName("fid")
    String fid;         //评论id
    @SerializedName("title")
    String title;       //资源名称
    @SerializedName("source")
    String source;
    @SerializedName("status")
    String status;
    /**
     * Stored as an int, so a missing key reads as 0. Counts such as amount and favourite are
     * Strings instead and read as null when missing.
     */
    @SerializedName("download")
    int download;       //下载量
    @SerializedName("modifyTime")
    String modifyTime;
    @SerializedName("addTime")
    String addTime;
    @SerializedName("author")
    String author;      //作者
    @SerializedName("size")
    String size;        //资源大小
    @SerializedName("file")
    String file;        //下载地址
    @SerializedName("icon")
    String icon;
    @SerializedName("description")
    String description;
    @SerializedName("cateTitle")
    String cateTitle;   //分类主标题
    @SerializedName("cateColor")
    String cateColor;   //分类颜色
    /**
     * Kept as a String, so convert it before any numeric use.
     */
    @SerializedName("amount")
    String amount;
    @SerializedName("favourite")
    String favourite;   //收藏量
    /**
     * One String for all supported versions; nothing here splits it.
     */
    @SerializedName("gameVersions")
    String gameVersions;
    /**
     * A long, matching the LongProperty column in SkinEntityProperties.
     */
    @SerializedName("userId")
    long userId;        //上传者
    /**
     * An int flag rather than a boolean. It reads 0 when the key is missing and can be changed
     * after loading through setIsCollect.
     */
    @SerializedName("isCollect")
    int isCollect;      //是否已收藏
    /**
     * Null when the key is absent. It has no column among those listed in SkinEntityProperties, so
     * it exists only on parsed objects.
     */
    @SerializedName("printScreen")
    List<String> printScreen;   //截图
    /**
     * Local path of the downloaded file; not sent by the server.
     */
    String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public int getDownload() {
        return download;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getSize() {
        return size;
    }

    public String getFile() {
        return file;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getCateTitle() {
        return cateTitle;
    }

    public String getCateColor() {
        return cateColor;
    }

    public String getAmount() {
        return amount;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getGameVersions() {
        return gameVersions;
    }

    public long getUserId() {
        return userId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<String> getPrintScreen() {
        return printScreen;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
