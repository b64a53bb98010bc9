/*
 * A ViewPager that can switch to gallery mode, where a page transformer shrinks the neighbouring
 * pages vertically. scrollToItem is a plain call to setCurrentItem.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ViewPager of SliderLayout. In gallery mode the pages beside the current one are shown
 * slightly smaller.
 */
public class SliderViewPager extends ViewPager {

    private static final float SIDE_SCALE = 0.9f;

    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyGalleryMode() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is the page's offset from the centre in page widths. Clamping it to 1
                // makes every page one or more widths away scale to exactly SIDE_SCALE. For
                // example, at position 0.5 the scale is 1 - 0.1 * 0.5 = 0.95.
                float distance = Math.min(Math.abs(position), 1f);
                float scale = 1f - (1f - SIDE_SCALE) * distance;
                page.setScaleY(scale);
            }
        });
    }

    public void scrollToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }
}
