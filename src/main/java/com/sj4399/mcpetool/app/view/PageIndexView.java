/*
 * Single-method contract that takes an int page index; LetterDetailView declares the same method.
 */
package com.sj4399.mcpetool.app.view;

public interface PageIndexView {
    void setPageIndex(int index);
}
