/*
 * A RelativeLayout that intercepts touch events while its flag is set, keeping them from its
 * children. The flag starts false and changes only through setIntercept.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class McInputLayout extends RelativeLayout {

    private static final String TAG = McInputLayout.class.getSimpleName();
    private boolean intercept;

    public McInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public McInputLayout(Context context) {
        super(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on ACTION_DOWN sends the rest of that gesture to this layout's
        // onTouchEvent.
        return isIntercept();

    }

    public boolean isIntercept() {
        return intercept;
    }

    public void setIntercept(boolean iscommentPage) {
        this.intercept = iscommentPage;
    }
}
