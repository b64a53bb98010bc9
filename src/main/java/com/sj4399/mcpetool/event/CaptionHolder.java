/*
 * Holds one caption string; its setter returns this so calls chain.
 */
package com.sj4399.mcpetool.event;

public class CaptionHolder {

    private String caption;

    public String getCaption() {
        return caption;
    }

    public CaptionHolder setCaption(String caption) {
        this.caption = caption;
        return this;
    }
}
