/*
 * Base for local resource entities; it holds only a last-modified time as a long, which every
 * subclass inherits.
 */
package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:本地资源的基类
 */
public class LocalResourceEntity implements DisplayItem {

    protected long lastModifest;    //最后修改时间

    public long getLastModifest() {
        return lastModifest;
    }

    public void setLastModifest(long lastModifest) {
        this.lastModifest = lastModifest;
    }

}
