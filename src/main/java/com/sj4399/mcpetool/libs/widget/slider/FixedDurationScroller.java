/*
 * Scroller that makes every scroll last one fixed time, whatever the caller asks for. The time is
 * 1000 ms unless the three-argument constructor sets another value.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定滚动时长的Scroller
 */
public class FixedDurationScroller extends Scroller {

    private int duration = 1000;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        this(context, interpolator);
        this.duration = duration;
    }

    /**
     * The duration argument is dropped, and the stored field is passed on instead. The no-duration
     * overload below does the same.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
