/*
 * The two calls a download UI uses to drive a progress button.
 */
package com.sj4399.mcpetool.app.widget.button;

public interface StatefulProgress {
    void setProgress(final int progress);
    void setStatus(final int status);
}
