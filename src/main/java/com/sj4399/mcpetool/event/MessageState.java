/*
 * Records an enabled flag and a message entity together, both set in a single call that returns
 * this.
 */
package com.sj4399.mcpetool.event;

import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class MessageState {
    private boolean enabled;
    private McMessageEntity message;

    public MessageState setEnabledAndMessage(boolean enabled, McMessageEntity message) {
        this.enabled = enabled;
        this.message = message;
        return this;
    }
}
