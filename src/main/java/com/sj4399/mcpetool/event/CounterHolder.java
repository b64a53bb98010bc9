/*
 * Carries one mutable int count, set by the constructor or reassigned directly.
 */
package com.sj4399.mcpetool.event;

public class CounterHolder{
    public int count;

    public CounterHolder(int count) {
        this.count = count;
    }
}
