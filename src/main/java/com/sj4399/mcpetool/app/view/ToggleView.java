package com.sj4399.mcpetool.app.view;

/**
 * It defines a contract to toggle two different controls in a view.
 */
public interface ToggleView {

    /**
     * set in the view, the first control is checked
     */
    void setCheckedFirst(boolean isCheckedFirstControl);

    /**
     * set in the view, the second control is checked
     */
    void setCheckedSecond(boolean isCheckedSecondControl);
}
