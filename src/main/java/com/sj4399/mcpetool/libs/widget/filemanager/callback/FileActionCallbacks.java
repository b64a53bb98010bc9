package com.sj4399.mcpetool.libs.widget.filemanager.callback;

/**
 * Holds only the nested SelectionListener interface and keeps no state.
 */
public class FileActionCallbacks {

    public interface SelectionListener {
        /**
         * Called once an item has been chosen.
         */
        void onItemChosen(String filePath);
        void onCancel();
    }

}
