/*
 * A ViewPager whose swiping can be switched off: while scrollEnabled is false both touch hooks
 * return false, so the pager neither intercepts nor consumes touches.
 */
package com.sj4399.comm.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XViewPager extends ViewPager {

  /**
   * True by default, so the pager acts as a plain ViewPager until setEnableScroll(false).
   */
  private boolean scrollEnabled = true;

  public XViewPager(Context context) {
    super(context);
  }

  public XViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setEnableScroll(boolean enabled) {
    this.scrollEnabled = enabled;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!scrollEnabled) return false;
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!scrollEnabled) return false;
    return super.onTouchEvent(event);
  }
}
