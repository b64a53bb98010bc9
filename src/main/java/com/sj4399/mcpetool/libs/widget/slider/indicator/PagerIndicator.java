/*
 * Holds the page count and current position shared by indicator subclasses. Each setter stores its
 * value and then calls onIndicatorChanged, so the subclass redraws right away.
 */
package com.sj4399.mcpetool.libs.widget.slider.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows which of a fixed number of pages is current.
 */
public abstract class PagerIndicator extends LinearLayout {

    protected int indicatorCount;
    protected int currentPosition;

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        // A position that falls outside the new count resets to 0. For example, position 4 with a
        // new count of 3 becomes 0.
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        onIndicatorChanged();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        onIndicatorChanged();
    }

    /** Redraws for the present count and position. */
    protected abstract void onIndicatorChanged();
}
