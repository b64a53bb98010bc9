package com.sj4399.mcpetool.event;

/**
 * Holds one int offset. No range is enforced, so negatives pass through.
 */
public class OffsetHolder {
    public int offset;

    public OffsetHolder(int offset) {
        this.offset = offset;
    }
}
