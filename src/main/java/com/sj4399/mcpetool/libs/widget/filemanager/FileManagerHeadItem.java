/*
 * A horizontal LinearLayout that holds one view per path segment of the head bar;
 * setWillNotDraw(false) lets the view system call its own drawing pass.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *
 * FileManagerHead 的路径项容器
 */

public class FileManagerHeadItem extends LinearLayout {


    public FileManagerHeadItem(Context context) {
        this(context, null);
    }

    public FileManagerHeadItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWillNotDraw(false);
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
