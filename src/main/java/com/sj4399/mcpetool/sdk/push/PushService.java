/*
 * Push operations: registration id lookup, enabling, and notification of each app start.
 */
package com.sj4399.mcpetool.sdk.push;

public interface PushService {

    String getRegistrationId();

    void enable();

    void onAppStart();

}
