/*
 * Plain mutable record for one downloadable resource: a type code, title, count, download URL,
 * summary, file size, quality and height. Values go in through setters and come back out through
 * getters. A field keeps Java's default of 0 or null until its setter is called, and no setter
 * checks or converts its argument.
 */
package com.sj4399.mcpetool;

public class ResourceInfo {
    private int type;//资源的类型
    private String title;//资源的名称
    private int count;//数量
    private String url;//文件下载地址
    private String summary;//资源简介
    private int size;//文件大小
    private int quality;//清晰度
    private int height;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
