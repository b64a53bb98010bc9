/*
 * Carries one public name string, set by the constructor and freely reassignable.
 */
package com.sj4399.mcpetool.event;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
