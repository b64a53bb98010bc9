/*
 * Carries one public title string, set by the constructor and reassignable.
 */
package com.sj4399.mcpetool.event;

public class TitleHolder{
    public String title;

    public TitleHolder(String title) {
        this.title = title;
    }
}
