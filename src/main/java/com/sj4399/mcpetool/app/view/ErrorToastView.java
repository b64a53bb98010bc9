package com.sj4399.mcpetool.app.view;

/**
 * Only error reporting. It is kept apart from BaseView so small views can implement it alone.
 */
public interface ErrorToastView {

    void showError(String errorMessage);

    /** The favourite state changed; data is the operation sent. */
    void onCollectStatusChanged(String data);

}
