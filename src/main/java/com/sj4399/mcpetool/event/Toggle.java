/*
 * Keeps one private enabled flag, fixed at construction because no setter exists.
 */
package com.sj4399.mcpetool.event;

public class Toggle{
    private static final String TAG = Toggle.class.getSimpleName();

    private boolean enabled;

    public Toggle(boolean enabled){
        this.enabled = enabled;
    }
}
