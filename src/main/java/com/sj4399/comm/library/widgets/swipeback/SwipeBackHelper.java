/*
 * Wraps the activity's content in a FrameLayout driven by ViewDragHelper. A drag from the left
 * edge slides the content right and can finish the activity. init must run before onPostCreate,
 * because it creates the layout that onPostCreate puts between the decor view and its first child.
 * findViewById returns null before init.
 */
package com.sj4399.comm.library.widgets.swipeback;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close an activity by dragging its content from the left edge to the right. init
 * makes the window see-through so the screen below shows while dragging; onPostCreate moves the
 * decor view's content into the dragging layout.
 */
public class SwipeBackHelper {
    /**
     * A release past this fraction of the width, or a fling to the right, closes the activity.
     */
    private static final float CLOSE_THRESHOLD = 0.3f;

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // Returns early when the decor is empty or already holds the layout, so a second call does
        // not wrap the layout in itself.
        if (content == null || content == swipeBackLayout) return;
        // The content keeps the window's background colour while it slides over the screen below.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        Drawable background = a.getDrawable(0);
        a.recycle();
        // Falls back to white when the theme has no windowBackground, because the window's own
        // background is now transparent.
        content.setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.WHITE));
        // A view can have only one parent, so the content must leave the decor before it is added
        // to the layout.
        decor.removeView(content);
        swipeBackLayout.addView(content);
        decor.addView(swipeBackLayout);
    }

    public View findViewById(int id) {
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    private class SwipeBackLayout extends FrameLayout {
        private final ViewDragHelper dragHelper;

        SwipeBackLayout(Activity context) {
            super(context);
            dragHelper = ViewDragHelper.create(this, new DragCallback());
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // onTouchEvent returns true, so once the helper takes a gesture, every later event of
            // it comes here.
            return dragHelper.shouldInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            // Runs the settle animation frame by frame after a release until the helper reports it
            // has stopped.
            if (dragHelper.continueSettling(true)) {
                postInvalidateOnAnimation();
            }
        }

        private class DragCallback extends ViewDragHelper.Callback {
            private boolean closing;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only a pointer that started at the left edge captures the content. Drags that
                // start elsewhere reach the children.
                return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between its resting place and the right edge.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Any rightward velocity closes. On a 1080 px wide layout, a release with left
                // above 324 also closes and settles at 1080. Any other release settles back at 0.
                closing = xvel > 0 || child.getLeft() > getWidth() * CLOSE_THRESHOLD;
                dragHelper.settleCapturedViewAt(closing ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Finishes once the closing content reaches the right edge. isFinishing keeps more
                // position updates at that edge from finishing again. overridePendingTransition(0,
                // 0) drops the exit animation, since the content has already slid away.
                if (closing && left >= getWidth() && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
