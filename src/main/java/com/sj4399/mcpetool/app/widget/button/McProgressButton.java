/*
 * A FrameLayout subclass that adds no behavior; each constructor only forwards to the matching
 * FrameLayout constructor, so it lays out children exactly as FrameLayout does.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class McProgressButton extends FrameLayout {
    public McProgressButton(Context context) {
        super(context);
    }

    public McProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
