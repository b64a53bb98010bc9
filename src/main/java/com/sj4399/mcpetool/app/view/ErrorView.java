/*
 * Single-method contract that takes a message string to show as an error.
 */
package com.sj4399.mcpetool.app.view;

public interface ErrorView {

    void showError(String msg);
}
