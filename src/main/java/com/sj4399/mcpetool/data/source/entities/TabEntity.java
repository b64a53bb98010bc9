/*
 * Tab item handed to the custom tab layout through its CustomTabEntity interface: a title plus two
 * icon ints, one for the selected state and one for the unselected state, all set only by the
 * constructor.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.libs.widget.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getUnselectedIcon() {
        return unselectedIcon;
    }
}
