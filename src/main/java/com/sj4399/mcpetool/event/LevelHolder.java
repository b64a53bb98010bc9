/*
 * Holds one int level, zero by default; setLevel returns this for chaining.
 */
package com.sj4399.mcpetool.event;

public class LevelHolder {

    private int level;

    public int getLevel() {
        return level;
    }

    public LevelHolder setLevel(int level) {
        this.level = level;
        return this;
    }
}
