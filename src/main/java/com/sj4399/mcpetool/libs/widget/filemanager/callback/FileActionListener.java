package com.sj4399.mcpetool.libs.widget.filemanager.callback;

public interface FileActionListener {
    /**
     * Called once a list item has been selected.
     */
    void onItemSelected(String filePath);

    /**
     * Called if a list item has been long-pressed.
     */
    void onItemLongPressed(String filePath);

    /**
     * The only callback here that takes no file path.
     */
    void onRefresh();
}
