package com.sj4399.mcpetool.event;

/**
 * Upload progress of a submission: type 10 started, 11 done, 20 next step, 21/22 bytes written
 * (current of total), 23 failed.
 */
public class ProgressEvent {
    public int type;
    public long current;
    public long total;

    public ProgressEvent(int type) {
        this.type = type;
    }

    public ProgressEvent(int type, long current, long total) {
        this.type = type;
        this.current = current;
        this.total = total;
    }
}
