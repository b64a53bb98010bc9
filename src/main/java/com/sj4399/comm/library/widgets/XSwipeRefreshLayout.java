/*
 * Stops the refresh layout from intercepting a gesture once the gesture turns sideways. The down
 * point is saved, and a move is judged against it. A move that has gone further sideways than
 * vertically, and further than the touch slop, marks the gesture horizontal. From then until the
 * next up, cancel or down, the layout does not intercept.
 */
package com.sj4399.comm.library.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves mostly sideways drags to its children (banners, pagers), so
 * only a downward pull starts a refresh.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public XSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is horizontal, its remaining moves skip super, so the gesture
                // stays with the children.
                if (horizontalDrag) return false;
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(event.getY() - startY);
                // With a 16 px slop, dx 20 and dy 10 counts as sideways. dx 20 and dy 25 goes on
                // to super, which may start a refresh.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
