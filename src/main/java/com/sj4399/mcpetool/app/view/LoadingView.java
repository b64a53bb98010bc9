package com.sj4399.mcpetool.app.view;

/**
 * Paired show and hide calls with no state argument.
 */
public interface LoadingView {

    void showProgress();

    void hideProgress();
}
