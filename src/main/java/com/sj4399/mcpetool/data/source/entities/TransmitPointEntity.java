/*
 * Mutable bean for one saved point. path and levelName locate the save, title names the point, and
 * posx, posy and posz hold its coordinates. Every setter stores its value without checks, so
 * callers must keep these fields consistent.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * @desc:传送点; a saved position in a world, stored by TransmitPointAdapter. edit and selected are
 * list state only. Serializable, so a point can be handed to the teleport screen.
 */
public class TransmitPointEntity extends BaseModel implements Serializable {
    /**
     * Primitive int, so a point whose id was never set reports 0.
     */
    private int id;
    private String path;        //存档路径
    private String title;       //传送点名称
    private String levelName;   //存档名称
    /**
     * A float keeps about seven significant digits: 12345.678 survives, but 1234567.8 is stored as
     * 1234567.75, since floats at that size step by 0.125.
     */
    private float posx;
    private float posy;
    private float posz;
    //是否显示编辑
    private boolean edit;
    //是否选中
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public float getPosx() {
        return posx;
    }

    public void setPosx(float posx) {
        this.posx = posx;
    }

    public float getPosy() {
        return posy;
    }

    public void setPosy(float posy) {
        this.posy = posy;
    }

    public float getPosz() {
        return posz;
    }

    public void setPosz(float posz) {
        this.posz = posz;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
