package com.sj4399.mcpetool.libs.widget.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and the icons shown when selected and unselected.
 */
public interface CustomTabEntity {

    String getTitle();

    int getSelectedIcon();

    int getUnselectedIcon();
}
