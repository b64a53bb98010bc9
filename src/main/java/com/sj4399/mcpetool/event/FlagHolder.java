/*
 * Holds a single byte flag, zero until set; setFlag returns this for chaining.
 */
package com.sj4399.mcpetool.event;

public class FlagHolder {

    private byte flag;

    public FlagHolder setFlag(byte flag) {
        this.flag = flag;
        return this;
    }

    public byte getFlag() {
        return flag;
    }
}
