/*
 * A ViewPager whose swipe paging can be switched off. With noScroll set, both touch hooks return
 * false without calling the pager's own handling, so swipes reach child views instead.
 * setCurrentItem still changes pages from code in either state.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class McNoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public McNoScrollViewPager(Context context) {
        super(context);
    }

    public McNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否开启滑动切换
     *
     * @param noScroll true：禁止滑动切换 | false：开启滑动切换
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so super is never called while swiping is disabled.
        return !this.noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !this.noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

}
