/*
 * Holds one rectangle of an icon atlas, filled from the icon XML by
 * MaterialRepository.loadIconRegions and used there to crop one item's icon.
 */
package com.sj4399.mcpetool.core.inventory;

/**
 * 图标在图集中的区域
 */
public class IconRegion {
    /**
     * An id of -1 makes the loader drop the region; a region without an id attribute keeps the
     * default 0.
     */
    int id;
    int x;
    int y;
    int width;
    int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
