package com.sj4399.mcpetool.app.view;

/**
 * Not a BaseView. What FileTransferPresenter drives while importing or exporting: the progress
 * dialogs, progress by percent, the directory shown, warnings and reset.
 */
public interface ActionView  {


    void onItemSelected(int position);


    void showProgress();

    void showImportProgress();

    void showDirectory(String path);



    void showWarning(String message);

    void reset();

}
