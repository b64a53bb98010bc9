package com.sj4399.mcpetool.libs.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SlidingTabLayout whose tabs carry an unread-count badge.
 */
public class SlidingTabNoticeLayout extends SlidingTabLayout {

    public SlidingTabNoticeLayout(Context context) {
        super(context);
    }

    public SlidingTabNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** count 0 hides the badge of the tab at position. */
    public void setNoticeCount(int position, int count) {
        showBadge(position, count);
    }
}
