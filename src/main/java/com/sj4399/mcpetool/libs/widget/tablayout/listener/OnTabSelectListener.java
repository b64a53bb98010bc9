package com.sj4399.mcpetool.libs.widget.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    /** The tab already selected was tapped again. */
    void onTabReselect(int position);
}
