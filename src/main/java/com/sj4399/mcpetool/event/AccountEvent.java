package com.sj4399.mcpetool.event;

/**
 * Account-state change posted on the EventBus; subscribers switch on its code: 100 logged in,
 * 101 login ended without a user, 200 user info refreshed, 300 logged out.
 */
public class AccountEvent {
    public int code;

    public AccountEvent(int code) {
        this.code = code;
    }
}
