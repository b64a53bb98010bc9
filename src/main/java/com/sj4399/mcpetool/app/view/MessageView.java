/*
 * A MessageHandler that adds one method taking a warning message string.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.comm.library.base.MessageHandler;

public interface MessageView extends MessageHandler {

    void showWarning(String message);


}
