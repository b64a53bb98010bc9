package com.sj4399.mcpetool.app.view;

/**
 * Not a BaseView. It bundles selection by position with progress, error, warning and reset hooks.
 */
public interface ActionView  {


    void onItemSelected(int position);


    void showProgress();

    void hideProgress();

    void showError(String errorMsg);



    void showWarning(String message);

    void reset();

}
