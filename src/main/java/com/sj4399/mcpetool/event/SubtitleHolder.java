/*
 * Carries one public subtitle string, set by the constructor and reassignable.
 */
package com.sj4399.mcpetool.event;

public class SubtitleHolder{
    public String subtitle;

    public SubtitleHolder(String subtitle) {
        this.subtitle = subtitle;
    }
}
