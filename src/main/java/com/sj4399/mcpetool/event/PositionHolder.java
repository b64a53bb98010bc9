/*
 * Holds one int position, zero until set; setPosition returns this so calls chain.
 */
package com.sj4399.mcpetool.event;

public class PositionHolder {

    private int position;

    public int getPosition() {
        return position;
    }

    public PositionHolder setPosition(int position) {
        this.position = position;
        return this;
    }
}
