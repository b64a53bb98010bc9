/*
 * Draws the indicator as a horizontal row of dot views, 6 dp wide with 3 dp side margins. The row
 * is rebuilt each time PagerIndicator reports a change in count or position.
 */
package com.sj4399.mcpetool.libs.widget.slider.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page; the current page's dot is white, the others translucent.
 */
public class CirclePagerIndicator extends PagerIndicator {

    private static final int COLOR_SELECTED = 0xffffffff;
    private static final int COLOR_NORMAL = 0x80ffffff;

    public CirclePagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onIndicatorChanged() {
        int size = dp(6);
        int margin = dp(3);
        // Removes or adds dot views until the child count equals indicatorCount. Existing dots are
        // reused, so only the difference is created or removed.
        while (getChildCount() > indicatorCount) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < indicatorCount) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(new View(getContext()), params);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a fresh oval drawable on every change. A currentPosition outside the
            // dot range leaves all dots in the normal colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == currentPosition ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to nearest. At density 2.0, dp(6) = (int)(12 + 0.5) =
        // 12.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
