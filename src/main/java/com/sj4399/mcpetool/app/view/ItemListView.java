package com.sj4399.mcpetool.app.view;

import com.sj4399.comm.library.base.MessageHandler;
import com.sj4399.mcpetool.ResourceInfo;

import java.util.List;

/**
 * Inherits from the shared library's MessageHandler rather than BaseView.
 */
public interface ItemListView extends MessageHandler {

    void showItems(List<ResourceInfo> entities);


    void showLoading();

    /** The chosen portrait is now in use. */
    void onPortraitSelected();
}
