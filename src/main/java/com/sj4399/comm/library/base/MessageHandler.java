/*
 * Contract for showing a message and then closing the current screen.
 */
package com.sj4399.comm.library.base;

public interface MessageHandler {
    void showMessageAndFinish(String message);
}
