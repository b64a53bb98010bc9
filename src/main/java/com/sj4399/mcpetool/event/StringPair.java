/*
 * Two public string fields, first and second, filled in by the constructor.
 */
package com.sj4399.mcpetool.event;

public class StringPair{
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
