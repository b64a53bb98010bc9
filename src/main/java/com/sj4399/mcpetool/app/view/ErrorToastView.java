package com.sj4399.mcpetool.app.view;

/**
 * Only error reporting. It is kept apart from BaseView so small views can implement it alone.
 */
public interface ErrorToastView {

    void showError(String errorMessage);

}
