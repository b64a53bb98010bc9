/*
 * Title row placed among list items. It holds only the title text, set through setTitle.
 */
package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:列表中的模块标题
 */
public class ResourceTitleHeaderEntity implements DisplayItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
