/*
 * Holds one text string, null until set; setText returns this for chaining.
 */
package com.sj4399.mcpetool.event;

public class TextHolder {

    private String text;

    public TextHolder setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
